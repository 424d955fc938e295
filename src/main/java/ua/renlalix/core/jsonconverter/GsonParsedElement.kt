/*
 * Wraps a Gson JsonElement behind the ParsedElement interface, returning null rather than throwing
 * when the wrapped node is not the kind asked for.
 */
package ua.renlalix.core.jsonconverter

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import java.util.ArrayList

data class GsonParsedElement(val element: JsonElement) : ParsedElement {
    override fun asString(): String? {
        // Numbers and booleans are also JsonPrimitive, but they fail isString and give null, not a
        // text form.
        return if (element is JsonPrimitive && element.isString) {
            element.asString
        } else null
    }

    override fun getField(name: String): ParsedElement? {
        return if (element is JsonObject && element.has(name)) {
            GsonParsedElement(element.get(name))
        } else null
    }

    override fun asArray(): ParsedArray? {
        return if (element is JsonArray) {
            // Each child is wrapped into a new list here, so later changes to the JsonArray do not
            // show in the returned array.
            val elements = ArrayList<ParsedElement>()
            for (jsonElement in element) {
                elements.add(GsonParsedElement(jsonElement))
            }
            GsonParsedArray(elements)
        } else null
    }
}
