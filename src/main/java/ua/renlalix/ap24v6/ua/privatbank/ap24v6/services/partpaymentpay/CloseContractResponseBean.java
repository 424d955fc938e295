/*
 * Carries the "message" value that Gson maps from a close-contract response; it is set once at
 * construction and only read afterwards.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentpay;

import com.google.gson.annotations.SerializedName;

public final class CloseContractResponseBean {
    @SerializedName("message")
    private final String message;

    public CloseContractResponseBean(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
