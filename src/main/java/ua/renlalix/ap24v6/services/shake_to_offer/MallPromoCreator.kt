/*
 * Parcelable creator that restores MallPromo through its Parcel constructor. newArray returns a
 * null-filled array of the given size.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable

class MallPromoCreator : Parcelable.Creator<MallPromo> {
    override fun createFromParcel(parcel: Parcel): MallPromo {
        return MallPromo(parcel)
    }

    override fun newArray(i: Int): Array<MallPromo?> {
        return arrayOfNulls(i)
    }
}
