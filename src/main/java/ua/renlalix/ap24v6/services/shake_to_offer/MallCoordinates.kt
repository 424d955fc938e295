/*
 * Latitude and longitude, mapped by Gson, kept as strings and parceled as two strings, latitude
 * first. The parcel constructor must read them in that same order. Mall converts both strings to
 * doubles when it builds its map position.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MallCoordinates(
    @SerializedName("lat")
    val lat: String?,
    @SerializedName("lng")
    val lng: String?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lat)
        parcel.writeString(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MallCoordinates> {
        override fun createFromParcel(parcel: Parcel): MallCoordinates {
            return MallCoordinates(parcel)
        }

        override fun newArray(size: Int): Array<MallCoordinates?> {
            return arrayOfNulls(size)
        }
    }
}
