/*
 * Builds the map screen's input model from the fragment's arguments. A Serializable object stored
 * under input_data is used first. Otherwise a JSON string under input_data_json is converted into
 * the model. If neither yields a model, it throws InputModelRequiredException naming the fragment
 * and model classes.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import android.os.Bundle
import androidx.fragment.app.Fragment
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException

class MallsMapDataArgument(private val fragment: Fragment) :
        () -> MallsMapData {

        override fun invoke(): MallsMapData {
                val arguments: Bundle = fragment.arguments
                        ?: throw IllegalStateException("bundle data is empty")

                val opJsonModel: String? = arguments.getString("input_data_json")
                // The stored object is used even when JSON is also present. A value of any other
                // type makes the cast throw ClassCastException.
                arguments.getSerializable("input_data")?.let {
                        return it as MallsMapData
                }

                // A null or empty JSON string, or a null result from the converter, ends in the
                // same InputModelRequiredException.
                if (opJsonModel != null && opJsonModel.isNotEmpty()) {
                        return JsonConverterFactory.getInstance()
                                .convertToPojoModel(opJsonModel, MallsMapData::class.java)
                                ?: throw InputModelRequiredException(fragment::class.java, MallsMapData::class.java)
                } else {
                        throw InputModelRequiredException(fragment::class.java, MallsMapData::class.java)
                }
        }

}
