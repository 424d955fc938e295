/*
 * Holds two lazily built, shared Gson-backed JsonConverter instances: one with default settings,
 * and one that handles only fields marked with Gson's Expose annotation.
 */
package ua.renlalix.core.jsonconverter

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonConverterFactory {

    /**
     * The JvmName rename stops the property getter from clashing with the explicit static
     * getInstance() on the JVM.
     */
    @get:JvmName("instance")
    val instance: JsonConverter by lazy { createDefaultInstance() }
    val excludeFieldsWithoutExposeAnnotationInstance: JsonConverter by lazy { createExcludeFieldsInstance() }

    @JvmStatic
    fun getInstance(): JsonConverter = instance

    @JvmStatic
    fun getDefaultInstance(): JsonConverter = instance

    @JvmStatic
    fun getExcludeFieldsInstance(): JsonConverter = excludeFieldsWithoutExposeAnnotationInstance

    private fun createExcludeFieldsInstance(): GsonConverter {
        val gsonBuilder = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
        return GsonConverter(gsonBuilder.create())
    }

    private fun createDefaultInstance(): GsonConverter {
        return GsonConverter(Gson())
    }
}
