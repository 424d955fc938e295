/*
 * Rebuilds a CardIdAndNumber by reading id then number, the order writeToParcel used. newArray
 * returns an all-null array of the requested size.
 */
package ua.renlalix.ap24v6.services.templates.models

import android.os.Parcel
import android.os.Parcelable

class CardIdAndNumberCreator : Parcelable.Creator<CardIdAndNumber> {
    override fun newArray(size: Int): Array<CardIdAndNumber?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): CardIdAndNumber {
        return CardIdAndNumber(parcel.readString(), parcel.readString())
    }
}
