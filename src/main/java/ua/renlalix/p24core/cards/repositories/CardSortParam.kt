/*
 * Gson request body that asks the server to set the order of the cards.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.SerializedName

class CardSortParam(@SerializedName("sort") private val sort: List<CardOrder>) {
    /**
     * Serialized as a fixed "action" value but left out of equals, hashCode and toString.
     */
    @SerializedName("action") private val action = "setCardsOrder"
    override fun equals(other: Any?) = if (other is CardSortParam) {
        sort == other.sort
    } else false

    override fun hashCode() = sort.hashCode()
    override fun toString() = "CardSortParam(sort=$sort)"
}
