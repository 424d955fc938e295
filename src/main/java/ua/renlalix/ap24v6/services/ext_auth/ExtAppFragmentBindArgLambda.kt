/*
 * Supplies ExtAppFragment's view-model input from the fragment arguments. A Serializable under
 * "input_data" is used first, and otherwise the JSON string under "input_data_json" is parsed with
 * JsonConverterFactory. Missing arguments throw IllegalStateException, and a missing, empty or
 * unparseable model throws InputModelRequiredException.
 */
package ua.renlalix.ap24v6.services.ext_auth

import androidx.fragment.app.Fragment
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException

class ExtAppFragmentBindArgLambda(private val fragment: Fragment) : Function0<ExtAppInfoAndService> {

    override operator fun invoke(): ExtAppInfoAndService {
        val data = fragment.arguments ?: throw IllegalStateException("bundle data is empty")
        val inputJsonData = data.getString("input_data_json")
        @Suppress("DEPRECATION")
        val inputData = data.getSerializable("input_data")
        return if (inputData != null) {
            // A Serializable of any other type throws ClassCastException here.
            inputData as ExtAppInfoAndService
        } else if (inputJsonData != null && inputJsonData.isNotEmpty()) {
            val instance = JsonConverterFactory.getInstance()
            instance.convertToPojoModel(
                inputJsonData,
                ExtAppInfoAndService::class.java
            ) ?: throw InputModelRequiredException(
                fragment::class.java,
                ExtAppInfoAndService::class.java
            )
        } else throw InputModelRequiredException(
            fragment::class.java,
            ExtAppInfoAndService::class.java
        )
    }
}
