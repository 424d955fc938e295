/*
 * Holds one train car's seat counts, prices, type and hash as read from JSON, plus four
 * constructor fields with no JSON key annotation, three of them mutable. The car can be passed
 * between Android components as a Parcelable. writeToParcel writes every field in a fixed order,
 * and the secondary constructor reads them back in that same order, so the two must always be
 * changed together.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class CarDetailBean(
    @SerializedName("sideUpperSeats")
    val sideUpperSeats: Int = 0,
    @SerializedName("number")
    val number: Int = 0,
    @SerializedName("bedPrice")
    val bedPrice: Double? = null,
    @SerializedName("price")
    val price: Double? = null,
    @SerializedName("bookingPrice")
    val bookingPrice: Double? = null,
    @SerializedName("sideLowerSeats")
    val sideLowerSeats: Int = 0,
    @SerializedName("freeSeats")
    val freeSeats: Int = 0,
    @SerializedName("typeId")
    val typeId: Int? = null,
    @SerializedName("hash")
    val hash: String? = null,
    @SerializedName("lowerSeats")
    val lowerSeats: Int = 0,
    @SerializedName("upperSeats")
    val upperSeats: Int = 0,
    @SerializedName("air")
    val air: Boolean = true,
    var isSelected: Boolean = false,
    var ticketsCount: Int = 0,
    val isLoadingData: Boolean = false,
    var isPlayAnimation: Boolean = true
) :
    Parcelable {
    /**
     * Rebuilds a car by reading fields in exactly the order writeToParcel wrote them. Each read
     * must match its write: readValue for writeValue, readInt for writeInt, readString for
     * writeString and readByte for writeByte. Otherwise every later field shifts; for example,
     * sideUpperSeats uses writeValue, so it is read with readValue and cast to Int.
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
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(sideUpperSeats)
        parcel.writeInt(number)
        // Nullable prices use writeValue, which stores a type tag before the value, so null
        // survives the round trip.
        parcel.writeValue(bedPrice)
        parcel.writeValue(price)
        parcel.writeValue(bookingPrice)
        parcel.writeValue(sideLowerSeats)
        parcel.writeValue(freeSeats)
        parcel.writeValue(typeId)
        parcel.writeString(hash)
        parcel.writeInt(lowerSeats)
        parcel.writeInt(upperSeats)
        // Booleans are stored as a byte of 1 or 0, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (air) 1 else 0)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeInt(ticketsCount)
        parcel.writeByte(if (isLoadingData) 1 else 0)
        parcel.writeByte(if (isPlayAnimation) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so it is exposed as the static CREATOR field Android looks up
     * when unparcelling this type.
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
