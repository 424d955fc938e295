/*
 * Describes one car type of a train, filled by Gson from the JSON field names and passed between
 * screens as Parcelable or Serializable. The UI getters derive text from estimatedTax and
 * freeSeats. A price shows only when estimatedTax converts to a non-zero number. Otherwise a
 * loader shows, but only if showPriceLoaderForZeroPrice has been set.
 */
package ua.renlalix.ap24v6.services.train.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.core.utils.orZero
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.cards.utils.CardFormatUtils

data class CarTypeBean(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("freeSeats")
    val freeSeats: Int?,
    @SerializedName("estimatedTax")
    var estimatedTax: String?
) : Serializable, Parcelable {

    /**
     * This field is declared outside the constructor, so equals, hashCode, copy and the parcel all
     * ignore it. After unparcelling it is false again.
     */
    var showPriceLoaderForZeroPrice = false

    /**
     * Reads the fields in the same order writeToParcel writes them. A null read through as? Int
     * stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString()
    )

    /**
     * Returns empty text when hasPrice is false. Otherwise it formats the converted estimatedTax
     * as a UAH amount.
     */
    val costUI: String
        get() = if (hasPrice) CardFormatUtils.formatCurrency(estimatedTax.toDoubleOrZero(), "UAH") else ""

    val hasPrice: Boolean
        get() = estimatedTax.toDoubleOrZero() != 0.0

    /**
     * True only when there is no non-zero price and the flag has been set.
     */
    val showLoaderUI: Boolean get() = !hasPrice && showPriceLoaderForZeroPrice


    /**
     * A null name passes "" to replaceFirstChar; 12 free seats append " (12)".
     */
    val typeAndSeatsUI: String
        get() = (name ?: "").replaceFirstChar { it.titlecase() } + " (${freeSeats.orZero()})"

    /**
     * writeValue is used for the Int fields so that a null survives the round trip. The write
     * order must match the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(name)
        parcel.writeValue(freeSeats)
        parcel.writeString(estimatedTax)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that field to rebuild Parcelable
     * objects.
     */
    companion object CREATOR : Parcelable.Creator<CarTypeBean> {
        override fun createFromParcel(parcel: Parcel): CarTypeBean {
            return CarTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<CarTypeBean?> {
            return arrayOfNulls(size)
        }
    }

}
