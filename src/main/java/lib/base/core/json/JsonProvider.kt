package lib.base.core.json

import lib.base.common.json.JsonConverter

object JsonProvider {
    @JvmStatic
    fun getConverter(): JsonConverter = JsonConverter.instance
}
