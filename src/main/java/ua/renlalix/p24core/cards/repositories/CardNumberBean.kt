package ua.renlalix.p24core.cards.repositories

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardNumberBean(@Expose @SerializedName("number") val number: String) {
    /** The full number in groups of four, e.g. "1234 5678 9012 3456". */
    val numberFormattedFull: String
        get() = number.chunked(4).joinToString(" ")
}
