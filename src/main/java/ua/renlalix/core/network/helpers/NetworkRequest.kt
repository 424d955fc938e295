package ua.renlalix.core.network.helpers

import org.json.JSONObject

/** One request: the path under the configuration's base URL, extra headers, the query and a JSON body. */
open class NetworkRequest @JvmOverloads constructor(
    val path: String? = null,
    val header: Map<String, String>? = null,
    val queries: Map<String, Any>? = null,
    val body: JSONObject? = null,
)
