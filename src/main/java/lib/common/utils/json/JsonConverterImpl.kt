package lib.common.utils.json

class JsonConverterImpl : JsonConverter {
    private val converter = lib.base.common.json.JsonConverter.instance

    override fun toJson(obj: Any?): String = converter.toJson(obj)
}
