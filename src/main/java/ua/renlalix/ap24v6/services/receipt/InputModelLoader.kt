/*
 * Builds the receipt dialog's InputModel from the fragment arguments. A serialized InputModel
 * under "input_data" takes priority, and JSON under "input_data_json" is the fallback. A missing
 * bundle raises IllegalStateException.
 */
package ua.renlalix.ap24v6.services.receipt

import androidx.fragment.app.Fragment
import java.io.Serializable
import lib.base.common.json.JsonParserProvider
import ua.renlalix.ap24v6.services.receipt.ReceiptDialog.InputModel
import ua.renlalix.core.navigation.InputModelRequiredException

class InputModelLoader(private val fragment: Fragment) : () -> Serializable {

    override fun invoke(): Serializable {
        val extras = fragment.arguments ?: error("bundle data is empty")

        val dataJson: String? = extras.getString("input_data_json")

        // If both keys are present, this value wins and the JSON is never parsed.
        val data: InputModel? = extras.getSerializable("input_data") as InputModel?

        return data ?: if (dataJson != null && dataJson.isNotEmpty()) {
            // A null parse result is treated the same as missing JSON and throws
            // InputModelRequiredException.
            JsonParserProvider.initInstance().fromJson(dataJson, InputModel::class.java)
                    ?: throw   InputModelRequiredException(fragment.javaClass, InputModel::class.java)
        } else {
            throw   InputModelRequiredException(fragment.javaClass, InputModel::class.java)
        }
    }

}
