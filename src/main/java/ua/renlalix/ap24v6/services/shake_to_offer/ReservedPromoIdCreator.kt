/*
 * Parcelable creator that restores ReservedPromoId through its Parcel constructor. newArray
 * returns a null-filled array of the requested size.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable

class ReservedPromoIdCreator : Parcelable.Creator<ReservedPromoId> {
    override fun createFromParcel(parcel: Parcel): ReservedPromoId {
        return ReservedPromoId(parcel)
    }

    override fun newArray(i: Int): Array<ReservedPromoId?> {
        return arrayOfNulls(i)
    }
}
