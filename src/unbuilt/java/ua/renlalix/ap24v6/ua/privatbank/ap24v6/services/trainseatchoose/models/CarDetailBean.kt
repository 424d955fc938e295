/*
 * Describes one car's seat counts, prices and flags, and passes it between Android components as a
 * Parcelable. writeToParcel flattens all sixteen properties into a Parcel, and the secondary
 * constructor rebuilds them in that same order. CREATOR is the entry point Android calls to run
 * that constructor. The JSON names match the property names, while isSelected, ticketsCount,
 * isLoadingData and isPlayAnimation have no JSON annotation.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CarDetailBean(
    @SerializedName("sideUpperSeats") val sideUpperSeats: Int = 0,
    @SerializedName("number") val number: Int = 0,
    @SerializedName("bedPrice") val bedPrice: Double? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("bookingPrice") val bookingPrice: Double? = null,
    @SerializedName("sideLowerSeats") val sideLowerSeats: Int = 0,
    @SerializedName("freeSeats") val freeSeats: Int = 0,
    @SerializedName("typeId") val typeId: Int? = null,
    @SerializedName("hash") val hash: String? = null,
    @SerializedName("lowerSeats") val lowerSeats: Int = 0,
    @SerializedName("upperSeats") val upperSeats: Int = 0,
    @SerializedName("air") val air: Boolean = true,
    var isSelected: Boolean = false,
    var ticketsCount: Int = 0,
    val isLoadingData: Boolean = false,
    var isPlayAnimation: Boolean = true
) : Parcelable {

    /**
     * Reads values by position, so each read must match the kind and place of its write in
     * writeToParcel. readValue pairs with writeValue and keeps null for the Double fields and
     * typeId, and readInt pairs with writeInt. Each Boolean comes back from one byte, and any
     * non-zero byte means true, so air written as 1 reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readInt(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()) {
    }

    /**
     * Nullable fields go through writeValue, which stores a type tag with the value so that null
     * survives the round trip. Adding or reordering a write shifts every later read in the
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(sideUpperSeats)
        parcel.writeInt(number)
        parcel.writeValue(bedPrice)
        parcel.writeValue(price)
        parcel.writeValue(bookingPrice)
        parcel.writeValue(sideLowerSeats)
        parcel.writeValue(freeSeats)
        parcel.writeValue(typeId)
        parcel.writeString(hash)
        parcel.writeInt(lowerSeats)
        parcel.writeInt(upperSeats)
        parcel.writeByte(if (air) 1 else 0)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(ticketsCount)
        parcel.writeByte(if (isLoadingData) 1 else 0)
        parcel.writeByte(if (isPlayAnimation) 1 else 0)
    }

    /**
     * Zero, because none of these fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator under the name CREATOR; newArray returns an array of nulls for
     * the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<CarDetailBean> {
        override fun createFromParcel(parcel: Parcel): CarDetailBean {
            return CarDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<CarDetailBean?> {
            return arrayOfNulls(size)
        }
    }


}
