/*
 * Mutable holder pairing two optional response strings with a delay, defaulting to nulls and zero.
 */
package ua.renlalix.confirm.mock_utils

data class ResponsePair(
    var first: String? = null,
    var second: String? = null,
    var delay: Long = 0
)
