/*
 * Gson TypeAdapter that maps AutocompleteComponentData to and from a flat JSON object with the
 * string fields key, val and subtitle. Reading accepts extra fields and any field order, while
 * writing emits val, key and subtitle.
 */
package dynamic.components.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import dynamic.components.elements.autoComplete.AutocompleteComponentData

/**
 * Reads and writes AutocompleteComponentData as a json object
 */
class AutoCompleteJsonSerializable : TypeAdapter<AutocompleteComponentData>() {

    override fun read(reader: JsonReader): AutocompleteComponentData {
        // key, value and subtitle keep these starting values when their field is absent.
        var key = ""
        var value: String? = null
        var subtitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {

            val token = reader.peek()
            val fieldName: String = if (token == JsonToken.NAME) {
                reader.nextName()
            } else {
                ""
            }
            if ("key" == fieldName) {
                key = reader.nextString()
            }
            if ("val" == fieldName) {
                value = reader.nextString()
            }
            if ("subtitle" == fieldName) {
                subtitle = reader.nextString()
            }
            // Unknown fields are skipped so the reader stays positioned on the next name.
            if (fieldName != "key" && fieldName != "val" && fieldName != "subtitle") {
                reader.skipValue()
            }
        }
        reader.endObject()
        return AutocompleteComponentData(key, value, subtitle)
    }

    override fun write(out: JsonWriter, data: AutocompleteComponentData) {
        // Writes the same three names that read recognises, so the output can be read back by
        // read.
        out.beginObject()
        out.name("val")
        out.value(data.value)

        out.name("key")
        out.value(data.key)

        out.name("subtitle")
        out.value(data.subtitle)
        out.endObject()
    }

}
