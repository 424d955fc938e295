/*
 * Carries a card's id and number, mapped by Gson, so they can pass between Android components as a
 * Parcel or go through Java serialization. The Parcel order is id then number, and
 * CardIdAndNumberCreator must read them back in that same order.
 */
package ua.renlalix.ap24v6.services.templates.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CardIdAndNumber(
        @SerializedName("id")
        var id: String? = "",

        @SerializedName("number")
        var number: String? = "") : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = CardIdAndNumberCreator()
    }

    override fun toString(): String {
        return "CardIdAndNumber(id=$id, number=$number)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(number)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardIdAndNumber) return false

        if (id != other.id) return false
        if (number != other.number) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (number?.hashCode() ?: 0)
        return result
    }
}
