/*
 * Reads the screen's input string from the fragment arguments. A Serializable under input_data
 * wins and is cast to String; otherwise input_data_json is converted with JsonConverterFactory.
 * Missing arguments raise IllegalStateException. A null or empty JSON string, or a null conversion
 * result, raises InputModelRequiredException.
 */
package ua.renlalix.ap24v6.v5.sendqr

import androidx.fragment.app.Fragment
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.navigation.InputModelRequiredException

class SendQrFragmentArgument(private val fragment: Fragment) : () -> String {
    override fun invoke(): String {
        val data = fragment.arguments ?: error("bundle data is empty")
        val inputModelJson = data.getString("input_data_json")
        val inputModelJava = data.getSerializable("input_data")

        return if (inputModelJava != null) {
            inputModelJava as String
        } else {
            val pojoModel: String? = if (null == inputModelJson || inputModelJson.isEmpty()) null
            else JsonConverterFactory.getInstance().convertToPojoModel(
                inputModelJson, String::class.java
            )
            pojoModel ?: throw InputModelRequiredException(fragment.javaClass, String::class.java)
        }
    }
}
