/*
 * Supplies the fragment's AutoInputModel from its arguments: a serialized object under input_data
 * is preferred, otherwise JSON under input_data_json is converted. A model that is missing or
 * cannot be converted throws InputModelRequiredException, and missing arguments throw
 * IllegalStateException.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto

import androidx.fragment.app.Fragment
import java.io.Serializable
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.AutoInputModel
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException

class BindInputModelArg(private val fragment: Fragment) : Function0<Serializable> {

    override fun invoke(): Serializable = with(fragment) {
        arguments?.run {
            val jsonData: String? = getString("input_data_json")
            (getSerializable("input_data") as AutoInputModel?) ?: run {
                // JSON is read only when the serialized entry is absent, and an empty JSON string
                // counts as missing.
                if (!jsonData.isNullOrEmpty()) {
                    JsonConverterFactory.getInstance()
                        .convertToPojoModel(jsonData, AutoInputModel::class.java)
                        ?: throw InputModelRequiredException(this@with::class.java, AutoInputModel::class.java)
                } else {
                    throw InputModelRequiredException(this@with::class.java, AutoInputModel::class.java)
                }
            }
        } ?: throw IllegalStateException("bundle data is empty")
    }
}
