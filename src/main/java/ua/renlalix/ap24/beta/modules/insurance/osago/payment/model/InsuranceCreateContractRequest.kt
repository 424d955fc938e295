/*
 * Describes the request that creates a contract, carrying the tariff inputs, card id, client data,
 * start date, one-time code, program and vehicle, and passes the fixed name "osgpo_create" to
 * InsuranceBaseRequest.
 */
package ua.renlalix.ap24.beta.modules.insurance.osago.payment.model

import ua.renlalix.ap24.beta.modules.insurance.osago.InsuranceBaseRequest
import ua.renlalix.ap24.beta.modules.insurance.osago.user.model.InsuranceUserResponce

data class InsuranceCreateContractRequest(
        val calcRequest: CalcRequest,
        val cardId: String,
        val clientData: InsuranceUserResponce.ClientData,
        val dateFrom: String,
        var otp: String,
        val programId: String,
        val vehicle: Vehicle
) : InsuranceBaseRequest("osgpo_create") {

    init {
        // Rewrites the one-time code in upper case using the default locale, so "ab12" is stored
        // as "AB12"; otp is a var so that this reassignment is possible.
        this.otp = otp.uppercase(java.util.Locale.getDefault())
    }

    data class Vehicle(
            val markName: String,
            val modelName: String,
            val prodYear: Int,
            val regNumber: String,
            val vin: String
    )

    data class ClientData(
            val addr: String,
            var birthday: String,
            val document: InsuranceUserResponce.ClientData.Document,
            val email: String,
            val firstName: String,
            val inn: String,
            val lastName: String,
            val middleName: String,
            val phone: String
    )

    /**
     * Tariff inputs: car type and region id as strings, plus privilege and taxi flags.
     */
    data class CalcRequest(
            val carType: String,
            val privilege: Boolean,
            val regId: String,
            val taxi: Boolean)
}
