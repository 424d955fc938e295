package ua.renlalix.ap24.beta.modules.insurance.osago.car.model

import java.io.Serializable
import ua.renlalix.ap24.beta.modules.insurance.osago.search.model.InsuranceCarResponce.CarType

/**
 * The client's cars ("osgpo_client_autos_new") with their insurance contracts.
 */
data class InsuranceCarResponce(val autos: List<Auto?>? = null) : Serializable {

    data class Auto(
        val regNumber: String? = null,
        val vin: String? = null,
        val markName: String? = null,
        val modelName: String? = null,
        val prodYear: Int? = null,
        val regCity: RegCity? = null,
        val carType: CarType? = null,
        var archived: Boolean = false,
        val contracts: List<Contract> = ArrayList(),
        val currentContractId: String? = null
    ) : Serializable

    data class RegCity(val regId: String, val city: String? = null) : Serializable

    data class Contract(
        val contractId: String? = null,
        val companyName: String? = null,
        val dateFrom: String? = null,
        val dateTo: String? = null,
        val status: String? = null
    ) : Serializable
}
