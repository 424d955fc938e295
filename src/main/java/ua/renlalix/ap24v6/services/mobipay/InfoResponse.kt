/*
 * Holds the server's reply about a payment to a phone: payee phone and name, operator, amounts,
 * commission and the amount actually debited with its currency. Every value stays a string exactly
 * as received. Any key missing from the JSON leaves its field null. Some fields are public
 * properties and others are private with getters. amountToDebit and currency are read-only views
 * over realAmount and realCurrency. Being Serializable, an instance can be put into a Bundle or
 * Intent extra.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InfoResponse : Serializable{

    @SerializedName("totalAmountUAH")
    private var totalAmountUAH: String? = null

    @SerializedName("phone")
    var phone: String? = null

    /** The payee's name, when the server knows it. */
    @SerializedName("name")
    var name: String? = null

    @SerializedName("status")
    private var status: String? = null

    @SerializedName("operatorName")
    private var operatorName: String? = null

    @SerializedName("phoneAgreementType")
    private var phoneAgreementType: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("operatorId")
    private var operatorId: String? = null

    @SerializedName("amount")
    var amount: String? = null

    @SerializedName("amountUAH")
    private var amountUAH: String? = null

    @SerializedName("commission")
    var commission: String? = null

    @SerializedName("commissionUAH")
    private var commissionUAH: String? = null

    /**
     * Has no setter, so only Gson fills it by writing the private field through reflection;
     * amountToDebit and getRealAmount both read this same value.
     */
    @SerializedName("realAmount")
    private var realAmount: String? = null

    @SerializedName("realCurrency")
    private var realCurrency: String? = null

    /**
     * totalAmount and amountUAH are deserialized but have no getters; amount and commission are
     * read as properties.
     */
    @SerializedName("totalAmount")
    private var totalAmount: String? = null

    fun getCommissionUAH(): String? {
        return commissionUAH
    }

    fun getOperatorId(): String? {
        return operatorId
    }
    fun getOperatorName(): String? {
        return operatorName
    }
    fun getRealAmount(): String? {
        return realAmount
    }
    fun getRealCurrency(): String? {
        return realCurrency
    }
    fun getTotalAmountUAH(): String? {
        return totalAmountUAH
    }

    /** What the card is debited, in [currency]. */
    val amountToDebit: String?
        get() = realAmount

    /** The currency of [amountToDebit]. */
    val currency: String?
        get() = realCurrency
}
