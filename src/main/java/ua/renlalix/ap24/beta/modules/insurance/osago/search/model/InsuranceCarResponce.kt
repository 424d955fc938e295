package ua.renlalix.ap24.beta.modules.insurance.osago.search.model

import java.io.Serializable

/**
 * The insurance calculator page ("osgpo_calc_page_data"): car marks, registration cities and car
 * types to choose from.
 */
data class InsuranceCarResponce(
    val brands: ArrayList<String> = ArrayList(),
    val cities: ArrayList<City> = ArrayList(),
    val carTypes: ArrayList<CarType> = ArrayList()
) : Serializable {

    data class City(val regId: String, val city: String) : Serializable

    /**
     * Equal by id and name, so a type can be found again in a spinner; it shows as its name.
     */
    data class CarType(val id: String, val name: String) : Serializable {
        override fun toString(): String = name
    }
}
