package ua.renlalix.core.jsonconverter

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/** [JsonConverter] on Gson; its converter objects are Gson JsonElements. */
class GsonConverter(val gson: Gson) : JsonConverter, ua.renlalix.core.json.JsonConverter {

    override fun convertToJsonText(obj: Any?): String = when (obj) {
        is JSONObject, is JSONArray -> obj.toString()
        else -> gson.toJson(toElement(obj) ?: JsonNull.INSTANCE)
    }

    override fun <T> parseByType(text: String, type: Type): T = gson.fromJson(text, type)

    override fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)

    override fun <T> convertToPojoModel(obj: Any?, clazz: Class<T>): T? = try {
        toElement(obj)?.takeUnless { it.isJsonNull }?.let { gson.fromJson(it, clazz) }
    } catch (e: JsonParseException) {
        null
    }

    override fun convertToJsonConverterObject(text: String): Any = JsonParser.parseString(text)

    override fun getValueByKey(obj: Any?, key: String): Any? {
        if (obj is Map<*, *>) return obj[key]
        val value = (toElement(obj) as? JsonObject)?.get(key) ?: return null
        return when {
            value.isJsonNull -> null
            value is JsonPrimitive && value.isBoolean -> value.asBoolean
            value is JsonPrimitive && value.isNumber -> value.asNumber
            value is JsonPrimitive -> value.asString
            else -> value
        }
    }

    override fun parse(text: String?): ParsedElement? = text?.let { GsonParsedElement(JsonParser.parseString(it)) }

    override fun getElement(obj: Any?, key: String): ParsedElement? =
        toElement(obj)?.let { GsonParsedElement(it).getField(key) }

    override fun isNull(obj: Any?): Boolean = toElement(obj)?.isJsonNull ?: true

    /** JSON text is parsed, org.json values are read from their text, anything else is serialized. */
    private fun toElement(obj: Any?): JsonElement? = when (obj) {
        null -> null
        is JsonElement -> obj
        is GsonParsedElement -> obj.element
        is String -> JsonParser.parseString(obj)
        is JSONObject, is JSONArray -> JsonParser.parseString(obj.toString())
        else -> gson.toJsonTree(obj)
    }
}
