/*
 * Parcelable creator that restores Mall via its Parcel constructor. newArray returns size-length
 * null arrays.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable

class MallCreator : Parcelable.Creator<Mall> {
    override fun createFromParcel(parcel: Parcel): Mall {
        return Mall(parcel)
    }

    override fun newArray(i: Int): Array<Mall?> {
        return arrayOfNulls(i)
    }
}
