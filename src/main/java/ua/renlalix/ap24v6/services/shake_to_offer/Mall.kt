/*
 * Mall entry mapped from JSON by Gson, shown as a map cluster item and passed between screens as a
 * Parcelable.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.google.maps.android.clustering.ClusterItem
import ua.renlalix.core.utils.toDoubleOrZero

data class Mall(
    @SerializedName("mall_id")
    val mallId: String?,
    @SerializedName("mall_title")
    val mallTitle: String?,
    @SerializedName("city")
    private val city: String?,
    @SerializedName("street")
    private val street: String?,
    @SerializedName("mall_coordinates")
    val mallCoordinates: MallCoordinates?
) : ClusterItem, Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them: id, title, city, street, then
     * coordinates.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MallCoordinates::class.java.classLoader)
    )

    override fun getPosition(): LatLng =
        LatLng(mallCoordinates?.lat.toDoubleOrZero(), mallCoordinates?.lng.toDoubleOrZero())

    /**
     * A null title becomes an empty string.
     */
    override fun getTitle(): String = mallTitle ?: ""

    override fun getSnippet(): String = ""

    override fun getZIndex(): Float? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mallId)
        parcel.writeString(mallTitle)
        parcel.writeString(city)
        parcel.writeString(street)
        // The nested coordinates are written as a Parcelable and read back with MallCoordinates'
        // class loader.
        parcel.writeParcelable(mallCoordinates, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mall> {
        override fun createFromParcel(parcel: Parcel): Mall {
            return Mall(parcel)
        }

        override fun newArray(size: Int): Array<Mall?> {
            return arrayOfNulls(size)
        }
    }
}
