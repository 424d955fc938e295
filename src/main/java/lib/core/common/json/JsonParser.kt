package lib.core.common.json

class JsonParser : lib.base.common.json.JsonConverter() {
    companion object {
        val instance: JsonParser by lazy { JsonParser() }
    }
}
