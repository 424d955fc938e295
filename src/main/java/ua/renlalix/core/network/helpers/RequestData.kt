package ua.renlalix.core.network.helpers

import org.json.JSONObject

/** Older name of [NetworkRequest]. */
class RequestData @JvmOverloads constructor(
    path: String? = null,
    header: Map<String, String>? = null,
    queries: Map<String, Any>? = null,
    body: JSONObject? = null,
) : NetworkRequest(path, header, queries, body)
