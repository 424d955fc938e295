/*
 * Bundles an optional map location with a list of malls so the pair can be passed between screens
 * either as Serializable or as a Parcel.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import ua.renlalix.ap24v6.services.shake_to_offer.Mall

data class MallsData(
        val location: LatLng?,
        val malls: List<Mall>
) : Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order, location then malls, must match the reads in MallsDataCreator.
        parcel.writeParcelable(location, flags)
        parcel.writeTypedList(malls)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = MallsDataCreator()
    }
}
