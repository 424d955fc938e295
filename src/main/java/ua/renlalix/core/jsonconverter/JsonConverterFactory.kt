package ua.renlalix.core.jsonconverter

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonConverterFactory {

    val instance: JsonConverter by lazy { createDefaultInstance() }
    val excludeFieldsWithoutExposeAnnotationInstance: JsonConverter by lazy { createExcludeFieldsInstance() }

    private fun createExcludeFieldsInstance(): GsonConverter {
        val gsonBuilder = GsonBuilder().excludeFieldsWithoutExposeAnnotation()
        return GsonConverter(gsonBuilder.create())
    }

    private fun createDefaultInstance(): GsonConverter {
        return GsonConverter(Gson())
    }
}
