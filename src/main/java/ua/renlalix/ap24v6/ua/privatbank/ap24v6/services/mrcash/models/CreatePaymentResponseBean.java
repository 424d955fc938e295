/*
 * Holds the status string that Gson reads from a response under the "status" key. The no-argument
 * constructor leaves it null.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CreatePaymentResponseBean {
    @SerializedName("status")
    private final String status;

    public CreatePaymentResponseBean() {
        this(null, 1, (DefaultConstructorMarker) null);
    }

    public CreatePaymentResponseBean(String status) {
        this.status = status;
    }

    /**
     * When bit 1 of mask is set, the status argument is dropped and null is stored. The
     * no-argument constructor passes mask 1 this way.
     */
    public CreatePaymentResponseBean(String status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : status);
    }

    public final String getStatus() {
        return this.status;
    }
}
