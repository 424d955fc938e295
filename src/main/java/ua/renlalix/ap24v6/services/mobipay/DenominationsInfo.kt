/*
 * Gson model of denominations: the denomination strings are public, while their count, also a
 * string, stays private.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName

class DenominationsInfo {
    @SerializedName("Denominations")
    var denominations: List<String>? = null
    @SerializedName("NumberOfDenominations")
    private var numberOfDenominations: String? = null

}
