package lib.base.core.serialization.json

import lib.base.common.json.JsonConverter

object JsonProvider {
    @JvmStatic
    fun getParser(): JsonConverter = JsonConverter.instance
}
