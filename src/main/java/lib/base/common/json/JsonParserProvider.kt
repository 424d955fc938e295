package lib.base.common.json

object JsonParserProvider {
    @JvmStatic
    fun initInstance(): JsonConverter = JsonConverter.instance
}
