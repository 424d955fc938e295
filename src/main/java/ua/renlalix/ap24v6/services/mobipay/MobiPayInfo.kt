/*
 * Gson model of a reply carrying a phone and its operators list; each field stays null when its
 * key is missing.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName

class MobiPayInfo {

    @SerializedName("phone")
    var phone: String? = null

    @SerializedName("status")
    private val status: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("operators")
    val operators: List<MobiPayOperator>? = null


}
