package lib.base.core.json.serialization

import lib.base.common.json.JsonConverter

object JsonProvider {
    @JvmStatic
    fun getParser(): JsonConverter = JsonConverter.instance
}
