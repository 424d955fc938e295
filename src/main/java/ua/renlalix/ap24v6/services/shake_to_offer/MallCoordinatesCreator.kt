/*
 * Parcelable creator that rebuilds MallCoordinates through its Parcel constructor. newArray
 * returns an array of nulls of the requested size.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable

class MallCoordinatesCreator : Parcelable.Creator<MallCoordinates> {
    override fun createFromParcel(parcel: Parcel): MallCoordinates {
        return MallCoordinates(parcel)
    }

    override fun newArray(i: Int): Array<MallCoordinates?> {
        return arrayOfNulls(i)
    }
}
