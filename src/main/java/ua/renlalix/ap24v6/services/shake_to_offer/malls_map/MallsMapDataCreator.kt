/*
 * Rebuilds MallsMapData from a Parcel. It reads the location and then the mall list, in the order
 * writeToParcel wrote them.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls_map

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import ua.renlalix.ap24v6.services.shake_to_offer.Mall

class MallsMapDataCreator : Parcelable.Creator<MallsMapData> {
        override fun createFromParcel(parcel: Parcel): MallsMapData =
                MallsMapData(
                        parcel.readParcelable<LatLng?>(LatLng::class.java.classLoader),
                        parcel.createTypedArrayList(Mall.CREATOR) ?: arrayListOf()
                )

        override fun newArray(size: Int): Array<MallsMapData?> {
                return arrayOfNulls(size)
        }
}
