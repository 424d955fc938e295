/*
 * Request data whose header and query maps can be changed in place; url and body cannot be
 * reassigned.
 */
package ua.renlalix.core.network.helpers

import org.json.JSONObject

data class MutableRequestParams(val url: String = "",
                                val header: MutableMap<String, String> = mutableMapOf(),
                                val queries: MutableMap<String, Any> = mutableMapOf(),
                                val body: JSONObject? = null)
