/*
 * Gson model of a payments response. Only the payments list is public; result, channel, message
 * and timestamp are private and stay null when absent.
 */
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
    var payments: List<PaymentItem>? = null

}
