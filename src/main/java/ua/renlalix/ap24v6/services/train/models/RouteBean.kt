/*
 * Carries one point of a train route: id, name, departure and arrival dates, and latitude and
 * longitude, all as nullable strings read by Gson. It moves between screens as Parcelable or
 * Serializable. The Parcel constructor reads the six strings in the exact order writeToParcel
 * writes them, so changing one side without the other shifts every field into the wrong property.
 */
package ua.renlalix.ap24v6.services.train.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RouteBean(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("departureDate")
    val departureDate: String?,
    @SerializedName("arrivalDate")
    val arrivalDate: String?,
    @SerializedName("latitude")
    val latitude: String?,
    @SerializedName("longitude")
    val longitude: String?
) : Serializable, Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Produces the same field list and format that the data class would otherwise generate.
     */
    override fun toString(): String {
        return "RouteBean(id=$id, name=$name, departureDate=$departureDate, arrivalDate=$arrivalDate, latitude=$latitude, longitude=$longitude)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(departureDate)
        parcel.writeString(arrivalDate)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android needs that field to rebuild RouteBean from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RouteBean> {
        override fun createFromParcel(parcel: Parcel): RouteBean {
            return RouteBean(parcel)
        }

        override fun newArray(size: Int): Array<RouteBean?> {
            return arrayOfNulls(size)
        }
    }

}
