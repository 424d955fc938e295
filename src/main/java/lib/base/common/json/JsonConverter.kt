package lib.base.common.json

import java.lang.reflect.Type
import ua.renlalix.core.jsonconverter.JsonConverterFactory

/**
 * Reads and writes JSON through the app's own converter (core's JsonConverterFactory). The other
 * JSON helper names of the code (JsonParser, JsonSerializer, JsonProvider, ...) are this class.
 */
open class JsonConverter(
    private val converter: ua.renlalix.core.jsonconverter.JsonConverter = JsonConverterFactory.getInstance()
) {
    /** The object of this class that the text holds; null for no text. */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else converter.fromJson<T>(json, clazz as Type)

    fun toJson(obj: Any?): String = converter.toJson(obj)

    /** Gives the object (a JSON text or a parsed form) as an object of this class. */
    fun <T> convert(obj: Any?, clazz: Class<T>): T? =
        if (obj is String) fromJson(obj, clazz) else converter.convert(obj, clazz)

    val parser: JsonConverter get() = this

    companion object {
        @JvmStatic
        val instance: JsonConverter by lazy { JsonConverter() }
    }
}
