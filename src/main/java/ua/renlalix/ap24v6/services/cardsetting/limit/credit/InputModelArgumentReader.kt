/*
 * Loads CreditLimitWithoutCardsModel from fragment arguments, preferring the serialized
 * "input_data" object to the "input_data_json" string, and throws when neither produces a model.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import androidx.fragment.app.Fragment
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException

class InputModelArgumentReader(private val fragment: Fragment) : () -> CreditLimitWithoutCardsModel {
    override fun invoke(): CreditLimitWithoutCardsModel {
        // A fragment with no arguments fails with IllegalStateException, not
        // InputModelRequiredException.
        val bundle = fragment.arguments ?: error("bundle data is empty")
        val jsonData = bundle.getString("input_data_json")
        val input = bundle.getSerializable("input_data")
        if (input != null) {
            // A serialized value of another type throws ClassCastException here.
            input as CreditLimitWithoutCardsModel
            return input
        } else if (jsonData != null && jsonData.isNotEmpty()) {
            return JsonConverterFactory.instance.convertToPojoModel(jsonData, CreditLimitWithoutCardsModel::class.java)
                ?: throw InputModelRequiredException(fragment::class.java, CreditLimitWithoutCardsModel::class.java)
        }
        // Reached when the JSON is absent or empty.
        throw InputModelRequiredException(fragment::class.java, CreditLimitWithoutCardsModel::class.java)
    }
}
