/*
 * Supplies the fragment's input model on demand, from whichever of two bundle entries is present.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls

import androidx.fragment.app.Fragment
import java.io.Serializable
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException

// Reads the fragment's MallsData argument, passed either serialized or as JSON
class MallsDataArgument(private val fragment: Fragment) : () -> Serializable {
    override fun invoke(): Serializable {
        // A missing arguments bundle is reported as its own error, apart from a missing model.
        val args = fragment.arguments ?: throw IllegalStateException("bundle data is empty")
        val jsonInput = args.getString("input_data_json")
        // The serialized entry wins; JSON is tried only when it is absent, and a null or empty
        // JSON string or a null conversion result ends in InputModelRequiredException.
        return args.getSerializable("input_data") as MallsData? ?: if (jsonInput != null && jsonInput.isNotEmpty()) {
            JsonConverterFactory.getInstance().convertToPojoModel(jsonInput, MallsData::class.java)
                ?: throw InputModelRequiredException(fragment.javaClass, MallsData::class.java)
        } else {
            throw InputModelRequiredException(fragment.javaClass, MallsData::class.java)
        }
    }
}
