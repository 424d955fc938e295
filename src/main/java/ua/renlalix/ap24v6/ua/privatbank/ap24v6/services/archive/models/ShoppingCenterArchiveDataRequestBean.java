/*
 * Innermost part of the payment-detail request, which Gson writes as {"paymentId": ...}; the
 * constructor rejects a null id.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.archive.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingCenterArchiveDataRequestBean {

    @SerializedName("paymentId")
    private final String paymentId;

    public ShoppingCenterArchiveDataRequestBean(String paymentId) {
        Intrinsics.checkNotNullParameter(paymentId, "paymentId");
        this.paymentId = paymentId;
    }

    public final String getPaymentId() {
        return this.paymentId;
    }
}
