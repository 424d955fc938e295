package lib.common.utils.json

/** Writes the JSON that the channel database stores. */
interface JsonConverter {
    fun toJson(obj: Any?): String
}
