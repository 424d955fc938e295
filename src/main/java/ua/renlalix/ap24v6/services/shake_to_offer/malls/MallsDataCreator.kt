/*
 * Rebuilds MallsData from a Parcel for MallsData.CREATOR, reading the location and then the malls
 * in the order writeToParcel wrote them.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.malls

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import ua.renlalix.ap24v6.services.shake_to_offer.Mall

class MallsDataCreator : Parcelable.Creator<MallsData> {
    override fun createFromParcel(parcel: Parcel): MallsData {
        return MallsData(
                parcel.readParcelable(LatLng::class.java.classLoader),
                parcel.createTypedArrayList(Mall.CREATOR) ?: arrayListOf())
    }

    override fun newArray(size: Int): Array<MallsData?> {
        return arrayOfNulls(size)
    }
}
