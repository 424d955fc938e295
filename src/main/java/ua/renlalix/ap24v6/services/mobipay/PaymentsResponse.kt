package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName

class PaymentsResponse {
    @SerializedName("result")
    private var result: String? = null
    @SerializedName("channel")
    private var channel: String? = null
    @SerializedName("message")
    private var message: String? = null
    @SerializedName("timestamp")
    private var timestamp: String? = null
    @SerializedName("payments")
    private var payments: List<PaymentItem>? = null

    /**
     * Null when the response has no "payments" key, which is different from an empty list, so
     * callers must check both cases.
     */
    fun getPayments(): List<PaymentItem>? {
        return this.payments
    }
}
