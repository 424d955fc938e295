/*
 * Holds a mutable pair of nullable strings plus a delay defaulting to zero.
 */
package ua.renlalix.auth.mock_utils

class MockAuthHelper {
    data class ResponsePair(
        var first: String? = null,
        var second: String? = null,
        var delay: Long = 0
    )
}
