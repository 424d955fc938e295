package lib.base.common.json

object JsonHolder {
    @JvmStatic
    fun converter(): JsonConverter = JsonConverter.instance
}
