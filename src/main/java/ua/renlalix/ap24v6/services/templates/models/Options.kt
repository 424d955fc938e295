/*
 * Holds a template's options: two cards, an amount, a phone, receiver data, a photo URL and
 * details. The values are mapped by Gson and can travel as a Parcel or through Java serialization.
 * writeToParcel and OptionsCreator must keep the same field order, and equals and hashCode both
 * use all eight fields.
 */
package ua.renlalix.ap24v6.services.templates.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Options(
        @SerializedName("cardB")
        var cardB: CardIdAndNumber? = null,

        @SerializedName("cardA")
        var cardA: CardIdAndNumber? = null,

        @SerializedName("amount")
        var amount: String? = null,

        @SerializedName("phone")
        var phone: String? = null,

        @SerializedName("userIdB")
        var userIdB: String? = null,

        @SerializedName("receiverName")
        var receiverName: String? = null,

        @SerializedName("urlPhotoB")
        var urlPhotoB: String? = null,

        @SerializedName("details")
        var details: String? = null) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = OptionsCreator()
    }

    override fun toString(): String {
        return "Options(cardB=$cardB, cardA=$cardA, amount=$amount, phone=$phone, userIdB=$userIdB, receiverName=$receiverName, urlPhotoB=$urlPhotoB, details=$details)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable writes a null marker for a missing card, so cardB and cardA may be null.
        // cardB goes first, and OptionsCreator reads the cards in this same order.
        parcel.writeParcelable(cardB, flags)
        parcel.writeParcelable(cardA, flags)
        parcel.writeString(amount)
        parcel.writeString(phone)
        parcel.writeString(userIdB)
        parcel.writeString(receiverName)
        parcel.writeString(urlPhotoB)
        parcel.writeString(details)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Options) return false

        // Cards are compared with CardIdAndNumber.equals, so two Options holding separate but
        // equal card objects are equal.
        if (cardB != other.cardB) return false
        if (cardA != other.cardA) return false
        if (amount != other.amount) return false
        if (phone != other.phone) return false
        if (userIdB != other.userIdB) return false
        if (receiverName != other.receiverName) return false
        if (urlPhotoB != other.urlPhotoB) return false
        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same eight fields that equals compares, using the 31-multiplier pattern with
        // null counting as 0, so equal objects hash alike.
        var result = cardB?.hashCode() ?: 0
        result = 31 * result + (cardA?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (userIdB?.hashCode() ?: 0)
        result = 31 * result + (receiverName?.hashCode() ?: 0)
        result = 31 * result + (urlPhotoB?.hashCode() ?: 0)
        result = 31 * result + (details?.hashCode() ?: 0)
        return result
    }
}
