package lib.base.core.json

class JsonParserProvider : lib.base.common.json.JsonConverter() {
    companion object {
        val instance: JsonParserProvider by lazy { JsonParserProvider() }
    }
}
