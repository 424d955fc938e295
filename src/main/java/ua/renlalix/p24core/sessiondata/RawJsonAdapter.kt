/*
 * A Gson adapter that keeps a JSON value as its raw text. read re-serializes whatever value comes
 * next into a string, and write emits the stored string unchanged. copyJson walks the token stream
 * recursively, so nested arrays and objects come out whole.
 */
package ua.renlalix.p24core.sessiondata

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.StringWriter

class RawJsonAdapter : TypeAdapter<String?>() {
    /**
     * Each call consumes one token, or one complete array or object; inside an object the loop
     * alternates between a NAME call and a value call.
     */
    private fun copyJson(src: JsonReader, dst: JsonWriter) {
        when (src.peek()) {
            JsonToken.STRING -> dst.value(src.nextString())
            // A number is copied as its literal text, so 1.50 stays 1.50 and is not parsed into a
            // double.
            JsonToken.NUMBER -> dst.jsonValue(src.nextString())
            JsonToken.BOOLEAN -> dst.value(src.nextBoolean())
            JsonToken.NULL -> { src.nextNull(); dst.nullValue() }
            JsonToken.BEGIN_ARRAY -> {
                src.beginArray(); dst.beginArray()
                while (src.hasNext()) {
                    copyJson(src, dst)
                }
                src.endArray(); dst.endArray()
            }
            JsonToken.BEGIN_OBJECT -> {
                src.beginObject(); dst.beginObject()
                while (src.hasNext()) {
                    copyJson(src, dst)
                }
                src.endObject(); dst.endObject()
            }
            JsonToken.NAME -> dst.name(src.nextName())
            else -> throw IllegalArgumentException()
        }
    }

    override fun write(out: JsonWriter?, value: String?) {
        out?.jsonValue(value)
    }

    override fun read(input: JsonReader?): String? {
        // For example, the input {"a":[1,true]} yields the string {"a":[1,true]}, and an empty
        // result becomes null.
        return if (input == null) null else StringWriter().also { out ->
            copyJson(input, JsonWriter(out)); out.close()
        }.toString().takeIf { it.isNotEmpty() }
    }

}
