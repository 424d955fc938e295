/*
 * Gson model that carries one card id, serialized as "cardId".
 */
package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardIdBean(@Expose @SerializedName("cardId") val cardId: String)
