/*
 * Holds a status code, body text and headers, each header mapping to its list of values.
 */
package ua.renlalix.core.network.helpers

data class PrivatResponse(var code: Int,
                          var body: String,
                          val headers: Map<String, List<String>>
) {
    fun isSuccess(): Boolean {
        // Only exactly 200 counts, so 201 or 204 return false.
        return code==200
    }
}
