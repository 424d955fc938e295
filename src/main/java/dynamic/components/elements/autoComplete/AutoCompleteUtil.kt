/*
 * Turns JSON arrays into autocomplete items and copies item lists. The kind of the first array
 * element decides how every element is read, and null or empty input gives an empty list rather
 * than an error.
 */
package dynamic.components.elements.autoComplete

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import dynamic.components.utils.GsonParser

object AutoCompleteUtil {

    fun parseListComponentData(array: JsonArray?): List<AutocompleteComponentData> {
        val jsonAutocompleteItemList = arrayListOf<AutocompleteComponentData>()
        if (array == null)
            return jsonAutocompleteItemList
        if (array.size() == 0) {
            return jsonAutocompleteItemList
        }
        val firstElement = array.get(0)

        // A first element that is neither a primitive nor an object, such as a nested array,
        // yields an empty list.
        when (firstElement) {
            is JsonPrimitive -> {
                // Every element must then be a primitive: ["Kyiv"] gives key "Kyiv" and value
                // "Kyiv".
                array.forEach {
                    val component = it
                    jsonAutocompleteItemList.add(
                        AutocompleteComponentData(component.asString, component.asString)
                    )
                }
            }

            is JsonObject -> {
                array.forEach {
                    jsonAutocompleteItemList.add(GsonParser.instance().parse(it, AutocompleteComponentData::class.java))
                }
            }
        }
        return jsonAutocompleteItemList
    }

    fun parseListComponentData(data: String): List<AutocompleteComponentData> {
        // Gson throws here if the string is not valid JSON or is not an array.
        val array = JsonParser.parseString(data).asJsonArray
        return parseListComponentData(array)
    }

    fun copy(data: List<AutocompleteComponentData>?): List<AutocompleteComponentData>? {
        data?.let {
            val dataModifiable = data.toMutableList()
            val dataCopy = arrayListOf<AutocompleteComponentData>()
            // New item objects are built, so replacing fields on the copy's items leaves the
            // source items unchanged.
            dataModifiable.forEach {
                dataCopy.add(AutocompleteComponentData(it.key, it.value, it.subtitle))
            }
            return dataCopy
        }
        return null
    }
}
