/*
 * Body of the payment-detail request: Gson writes "action" and a "data" object holding the payment
 * id. The mask constructor lets callers omit the action and get "getDetailOrder", as
 * ShoppingCenterArchiveRequestBean's factory does.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShoppingCenterArchiveBodyRequestBean {
    @SerializedName("action")
    private final String action;
    @SerializedName("data")
    private final ShoppingCenterArchiveDataRequestBean data;

    public ShoppingCenterArchiveBodyRequestBean(String action, ShoppingCenterArchiveDataRequestBean data) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(data, "data");
        this.action = action;
        this.data = data;
    }

    // Uses "getDetailOrder" as the action when bit 0 of the mask marks it as defaulted.
    public ShoppingCenterArchiveBodyRequestBean(String action, ShoppingCenterArchiveDataRequestBean data, int mask, DefaultConstructorMarker marker) {
        // The default is substituted before delegating, so a null action passed with mask 1 never
        // reaches the null check in the main constructor.
        this((mask & 1) != 0 ? "getDetailOrder" : action, data);
    }

    public final String getAction() {
        return this.action;
    }

    public final ShoppingCenterArchiveDataRequestBean getData() {
        return this.data;
    }
}
