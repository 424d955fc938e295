/*
 * Serializable transfer details filled by Gson, where JSON keys differ from property names, such
 * as "nameB" for recipientName or "sumA" for sumAmount. Every field is a nullable string. The
 * three computed names turn currency codes into names through the CurrencyCodes map and are not
 * read from the JSON.
 */
package ua.renlalix.ap24v6.services.transfer

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TransferDetails : Serializable {

    @SerializedName("nameB")
    var recipientName: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("currency")
    var currencyCode: String? = null


    @SerializedName("message")
    var message: String? = null

    @SerializedName("bankB")
    var bankName: String? = null

    @SerializedName("alert")
    var alert: String? = null

    /**
     * This is null when currencyCode is null or has no entry in the map.
     */
    val currencyName: String?
        get() = CurrencyCodes.currencyCodes[currencyCode]

    @SerializedName("recvCurr")
    var recvCurrency: String? = null

    /**
     * It looks up recvCurrency in the same map and gives null for unknown codes.
     */
    val recvCurrencyName: String?
        get() = CurrencyCodes.currencyCodes[recvCurrency]

    @SerializedName("sendCurr")
    var sendCurrency: String? = null

    /**
     * It looks up sendCurrency the same way and gives null for unknown codes.
     */
    val sendCurrencyName: String?
        get() = CurrencyCodes.currencyCodes[sendCurrency]


    @SerializedName("totalSendComm")
    var totalSendComm: String? = null

    @SerializedName("totalRecvComm")
    var totalRecvComm: String? = null

    @SerializedName("sumA")
    var sumAmount: String? = null

    @SerializedName("amountToCredit")
    var amountToCredit: String? = null

    @SerializedName("amountToDebit")
    var amountToDebit: String? = null
}
