/*
 * Pairs an optional url from a promo map with its CardmanMessage.
 */
package ua.renlalix.p24core.sessiondata

data class RandomCardman(
    val url: String?,
    val cardmanMessage: CardmanMessage
)
