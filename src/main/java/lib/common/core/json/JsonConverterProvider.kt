package lib.common.core.json

import ua.renlalix.core.jsonconverter.JsonConverter
import ua.renlalix.core.jsonconverter.JsonConverterFactory

object JsonConverterProvider {
    @JvmStatic
    fun jsonConverter(): JsonConverter = JsonConverterFactory.getInstance()
}
