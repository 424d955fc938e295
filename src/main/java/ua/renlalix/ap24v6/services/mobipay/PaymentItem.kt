/*
 * Gson model of one entry in a payments list, with each field bound to the JSON key named in its
 * SerializedName. Gson fills the private fields by reflection, but only pmErrorMessage, pmState,
 * bName and ref can be read from other code. Every field is nullable and stays null when its key
 * is missing.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName

class PaymentItem {
    @SerializedName("commission")
    private var commission: String? = null
    @SerializedName("payType")
    private var payType: String? = null
    @SerializedName("pmErrorCode")
    private var pmErrorCode: String? = null
    @SerializedName("pmErrorMessage")
    var pmErrorMessage: String? = null
    @SerializedName("pmState")
    var pmState: String? = null
    @SerializedName("link")
    private var link: String? = null
    @SerializedName("description")
    private var description: String? = null
    @SerializedName("currency")
    private var currency: String? = null
    @SerializedName("currencyComm")
    private var currencyComm: String? = null
    @SerializedName("amount")
    private var amount: String? = null
    @SerializedName("bName")
    var bName: String? = null
    @SerializedName("bCard")
    private var bCard: String? = null
    @SerializedName("aCard")
    private var aCard: String? = null
    @SerializedName("ref")
    var ref: String? = null




}
