/*
 * Parcelable creator that rebuilds MallPromos from a Parcel via its Parcel constructor. newArray
 * returns a null-filled array of the given size.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable

class MallPromosCreator : Parcelable.Creator<MallPromos> {
    override fun createFromParcel(parcel: Parcel): MallPromos {
        return MallPromos(parcel)
    }

    override fun newArray(i: Int): Array<MallPromos?> {
        return arrayOfNulls(i)
    }
}
