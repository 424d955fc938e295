package ua.renlalix.ap24v6.services.mobipay

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection. status and message have no getters here.
 */
class MobiPayInfo {

    @SerializedName("phone")
    private var phone: String? = null

    @SerializedName("status")
    private val status: String? = null

    @SerializedName("message")
    private val message: String? = null

    @SerializedName("operators")
    private val operators: List<MobiPayOperator>? = null

    fun getOperators(): List<MobiPayOperator>? {
        return operators
    }

    fun getPhone(): String? {
        return phone
    }
}
