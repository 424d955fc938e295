package lib.base.core.rest

class JsonConverter : lib.base.common.json.JsonConverter() {
    companion object {
        val instance: JsonConverter by lazy { JsonConverter() }
    }
}
