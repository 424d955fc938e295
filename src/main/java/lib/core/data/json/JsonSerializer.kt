package lib.core.data.json

import lib.base.common.json.JsonConverter

object JsonSerializer {
    @JvmStatic
    fun getDefault(): JsonConverter = JsonConverter.instance
}
