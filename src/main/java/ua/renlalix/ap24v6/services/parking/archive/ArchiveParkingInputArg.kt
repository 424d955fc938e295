/*
 * Recovers an ArchiveInputData from a fragment's arguments, preferring the stored object over its
 * JSON copy.
 */
package ua.renlalix.ap24v6.services.parking.archive

import androidx.fragment.app.Fragment
import java.io.Serializable
import ua.renlalix.ap24v6.services.parking.ArchiveInputData
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException

// Reads the fragment's input model from its arguments, either as a serializable or as JSON.
class ArchiveParkingInputArg(private val fragment: Fragment) : () -> Serializable {

    override fun invoke(): Serializable {
        // A fragment with no arguments fails here, before either key is read.
        val arguments = fragment.arguments ?: throw IllegalStateException("bundle data is empty")
        val inputDataJson = arguments.getString("input_data_json")
        // A different type stored under input_data makes this cast throw ClassCastException
        // instead of falling back to JSON.
        val inputData = arguments.getSerializable("input_data") as ArchiveInputData?
        return when {
            inputData != null -> inputData
            // A null or empty JSON string skips conversion, and JSON that converts to null also
            // throws.
            !inputDataJson.isNullOrEmpty() -> {
                JsonConverterFactory.getInstance()
                    .convertToPojoModel(inputDataJson, ArchiveInputData::class.java)
                    ?: throw InputModelRequiredException(fragment.javaClass, ArchiveInputData::class.java)
            }
            else -> throw InputModelRequiredException(fragment.javaClass, ArchiveInputData::class.java)
        }
    }
}
