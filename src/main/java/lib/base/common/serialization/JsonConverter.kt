package lib.base.common.serialization

object JsonConverter {
    private val converter by lazy { lib.base.common.json.JsonConverter() }

    @JvmStatic
    fun instance(): lib.base.common.json.JsonConverter = converter
}
