/*
 * Optional request pieces: every field is nullable, defaults to null, and queries is read-only.
 */
package ua.renlalix.core.network.helpers

import org.json.JSONObject

data class ParamsHolder(val path: String? = null,
                        val header: MutableMap<String, String>? = null,
                        val queries: Map<String, Any>? = null,
                        val body: JSONObject? = null)
