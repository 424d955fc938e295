/*
 * Wraps a NetworkConfiguration with typed GET and POST calls that return RxJava Singles. Each call
 * builds a NetworkRequest and passes it to the configuration. It then maps the response text
 * through a parser built from the reified type. String targets pass through unchanged, and other
 * types go to the shared JsonConverter.
 */
package ua.renlalix.core.network

import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import org.json.JSONObject
import java.lang.reflect.Type
import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.network.helpers.NetworkRequest

class NetworkApi constructor(val networkConfiguration: NetworkConfiguration) {

    /**
     * One converter from JsonConverterFactory is used for all parsing and serializing, and
     * jsonConverter, converter() and responseParser() all return it.
     */
    val parser: JsonConverter = JsonConverterFactory.getInstance()

    val jsonConverter: JsonConverter get() = parser

    fun converter(): JsonConverter = parser

    fun responseParser(): JsonConverter = parser

    /**
     * Builds a configuration with only its base URL set.
     */
    constructor(baseUrl: String) : this(networkConfiguration { baseUrl(baseUrl) })

    /** A String target gets the text as it is; any other is parsed into [type]. */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> getResponseParser(type: Type): (string: String) -> T =
        { string -> if (T::class.java == String::class.java) string as T else parser.parseByType(string, type) }

    /** A parser of a response text into T, its full generic type (such as List<Foo>) kept. */
    inline fun <reified T> parse(): (String) -> T = getResponseParser(object : TypeToken<T>() {}.type)

    /**
     * The TypeToken keeps T's generic arguments, so a List<Foo> response parses fully. Query
     * params and headers default to empty maps.
     */
    inline fun <reified T> get(path: String, queryParams: Map<String, Any> = mapOf(), headers: Map<String, String> = mapOf(), noinline responseParser: (String) -> T = getResponseParser(object : TypeToken<T>() {}.type)): Single<T> =
        networkConfiguration.get(NetworkRequest(path, headers, queryParams), null).map { responseParser(it) }


    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> post(path: String,
                                queryParams: Map<String, Any> = mapOf(),
                                headers: Map<String, String> = mapOf(),
                                body: Any? = null, bodyParams: Map<String, Any>? = null,
                                noinline responseParser: (string: String) -> T = getResponseParser(object : TypeToken<T>() {}.type)): Single<T> {
        // Merge bodyParams into the serialized body when both are given
        val bodyJsonObj = if (body != null && bodyParams?.isNotEmpty() == true) {
            // This branch runs only when a body exists and bodyParams has entries. Otherwise a
            // JSONObject body is sent as it is, a lone body or bodyParams is serialized, and
            // neither one gives an empty object.
            val bodyJson = JSONObject(parser.convertToJsonText(body))
            val paramsJson = JSONObject(parser.convertToJsonText(bodyParams))
            // Params keys overwrite body keys, so body {a:1} with params {a:2,b:3} becomes
            // {a:2,b:3}.
            paramsJson.keys().forEach { bodyJson.put(it, paramsJson[it]) }
            bodyJson
        } else if (body == null && bodyParams == null) JSONObject()
        else if (body is JSONObject) body
        else JSONObject(parser.convertToJsonText(body ?: bodyParams))

        return networkConfiguration.post(NetworkRequest(path, headers, queryParams, bodyJsonObj), null).map { responseParser(it) }
    }

    companion object {
        /** Points [configuration] at [baseUrl]. */
        @JvmStatic
        fun applyConfiguration(baseUrl: String, configuration: NetworkConfiguration) {
            // Changes the given configuration in place and returns nothing.
            configuration.baseUrl(baseUrl)
        }
    }
}
