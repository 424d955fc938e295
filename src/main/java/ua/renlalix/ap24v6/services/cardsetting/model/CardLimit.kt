package ua.renlalix.ap24v6.services.cardsetting.model

import java.io.Serializable

/**
 * A card's spending limit as the limit screens show it: the set value, its bounds (amounts as
 * text), the currency and whether the client set it himself.
 */
data class CardLimit(
    val value: Double = 0.0,
    val minLimit: String = "0",
    val maxLimit: String = "0",
    val maxAmount: String = maxLimit,
    val currency: String = "",
    val isCustom: Boolean = false,
    val hasCustomLimit: Boolean = isCustom,
    val isDcc: Boolean = false
) : Serializable
