/*
 * Gson model that pairs a card id with its position index.
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.SerializedName

data class CardOrder(@SerializedName("index") val cardIndex: Int, @SerializedName("card") val cardId: String)
