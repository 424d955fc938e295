package lib.base.common.json

object JsonSerializer {
    @JvmStatic
    val instance: JsonConverter get() = JsonConverter.instance
}
