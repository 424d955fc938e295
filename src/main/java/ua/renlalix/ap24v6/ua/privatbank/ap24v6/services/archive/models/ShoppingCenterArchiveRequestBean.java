/*
 * Outer wrapper of the payment-detail request, serialized under a single
 * "shoppingCenterArchiveRequest" key. Companion.createRequestBean builds the whole nested
 * structure from one payment id.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShoppingCenterArchiveRequestBean {

    public static final Companion Companion = new Companion(null);
    @SerializedName("shoppingCenterArchiveRequest")
    private final ShoppingCenterArchiveBodyRequestBean shoppingCenterArchiveRequest;

    public ShoppingCenterArchiveRequestBean(ShoppingCenterArchiveBodyRequestBean shoppingCenterArchiveRequest) {
        // Rejecting null here means the serialized wrapper always has a body.
        Intrinsics.checkNotNullParameter(shoppingCenterArchiveRequest, "shoppingCenterArchiveRequest");
        this.shoppingCenterArchiveRequest = shoppingCenterArchiveRequest;
    }

    public final ShoppingCenterArchiveBodyRequestBean getShoppingCenterArchiveRequest() {
        return this.shoppingCenterArchiveRequest;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ShoppingCenterArchiveRequestBean createRequestBean(String paymentId) {
            Intrinsics.checkNotNullParameter(paymentId, "paymentId");
            // Passing null with mask 1 selects the default action. For paymentId "42", Gson
            // produces
            // {"shoppingCenterArchiveRequest":{"action":"getDetailOrder","data":{"paymentId":"42"}}}.
            return new ShoppingCenterArchiveRequestBean(new ShoppingCenterArchiveBodyRequestBean(null, new ShoppingCenterArchiveDataRequestBean(paymentId), 1, null));
        }
    }
}
