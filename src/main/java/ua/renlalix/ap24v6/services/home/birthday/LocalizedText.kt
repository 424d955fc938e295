/*
 * Gson-mapped text in Ukrainian, Russian and English, with hand-written equality, hashing and
 * toString over all three strings.
 */
package ua.renlalix.ap24v6.services.home.birthday

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LocalizedText(
    @SerializedName("ua") private var ukrainian: String,
    @SerializedName("ru") private var russian: String,
    @SerializedName("en") private var english: String
) : Serializable  {
    /**
     * Folds the three hashes in field order with multiplier 31, matching the fields that equals
     * compares, so equal texts hash alike.
     */
    override fun hashCode() = 31 * (31 * ukrainian.hashCode() + russian.hashCode()) + english.hashCode()

    override fun toString() = "LocalizedText(ua=$ukrainian, ru=$russian, en=$english)"

    override operator fun equals(other: Any?) = when {
        this === other -> true
        other !is LocalizedText -> false
        ukrainian != other.ukrainian -> false
        russian != other.russian -> false
        english != other.english -> false
        else -> true
    }
}
