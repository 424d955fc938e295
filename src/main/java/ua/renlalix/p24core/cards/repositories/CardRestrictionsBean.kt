package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The answer of "card/restrictions": the state of the card's restrictions. */
data class CardRestrictionsBean(@SerializedName("restrictionsState") val restrictionsState: String?) : Serializable
