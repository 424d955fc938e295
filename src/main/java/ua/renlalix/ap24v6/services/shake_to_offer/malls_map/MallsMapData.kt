/*
 * Carries the optional user location and the malls to show on the map. It writes itself to a
 * Parcel that MallsMapDataCreator reads back.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import ua.renlalix.ap24v6.services.shake_to_offer.Mall

data class MallsMapData(
        val location: LatLng?,
        val malls: List<Mall>
) : Serializable, Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeParcelable(location, flags)
                // Written after the location, because the creator reads the nullable location
                // first and then the typed list.
                parcel.writeTypedList(malls)
        }

        override fun describeContents(): Int = 0

        companion object {

                @JvmField val CREATOR = MallsMapDataCreator()
        }
}
