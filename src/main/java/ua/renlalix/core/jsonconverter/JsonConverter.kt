package ua.renlalix.core.jsonconverter

import java.lang.reflect.Type

/**
 * Turns objects into JSON text and back. A "converter object" is the parsed form of a JSON text
 * (see [convertToJsonConverterObject]); every method that reads keys takes it, a JSON text, a
 * [ParsedElement] or a Map.
 */
interface JsonConverter {

    fun convertToJsonText(obj: Any?): String

    fun <T> parseByType(text: String, type: Type): T

    /** Null for a null or JSON-null input, and for one that can't be read as [clazz]. */
    fun <T> convertToPojoModel(obj: Any?, clazz: Class<T>): T?

    fun convertToJsonConverterObject(text: String): Any

    /** The value under [key]: a String, Boolean or Number for a plain value, else a converter object. */
    fun getValueByKey(obj: Any?, key: String): Any?

    fun parse(text: String?): ParsedElement?

    fun getElement(obj: Any?, key: String): ParsedElement?

    fun isNull(obj: Any?): Boolean

    fun toJson(obj: Any?): String = convertToJsonText(obj)

    fun toJsonString(obj: Any?): String = convertToJsonText(obj)

    fun <T> convertToJson(obj: T): String? = convertToJsonText(obj)

    fun <T> fromJson(text: String, type: Type): T = parseByType(text, type)

    fun <T> parse(text: String, type: Type): T = parseByType(text, type)

    fun <T> convertFromJsonText(text: String, type: Type): T = parseByType(text, type)

    fun <T> parseFromJsonText(type: Type, text: String): T = parseByType(text, type)

    fun <T> convert(obj: Any?, clazz: Class<T>): T? = convertToPojoModel(obj, clazz)

    /** A JSON array (text) as a list of [clazz]; an empty list for a null text. */
    fun <T> convertToPojoModelList(json: String?, clazz: Class<T>): List<T> =
        if (json == null) emptyList()
        else parseByType(json, com.google.gson.reflect.TypeToken.getParameterized(List::class.java, clazz).type)

    fun getObject(obj: Any?, key: String): Any? = getValueByKey(obj, key)

    fun getStringValueByKey(obj: Any?, key: String): String? = getValueByKey(obj, key)?.toString()

    fun getString(obj: Any?, key: String): String? = getStringValueByKey(obj, key)

    fun getStringValueByKeyFromRawString(raw: String?, key: String): String? =
        raw?.let { getStringValueByKey(convertToJsonConverterObject(it), key) }

    fun isJsonObjectNull(obj: Any?): Boolean = isNull(obj)
}
