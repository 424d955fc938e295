/*
 * Rebuilds a HeightState from a parcel by reading four ints and then a byte. This order must match
 * the order in which the state was written.
 */
package ua.renlalix.p24core.cards.ui

import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable.Creator] for [HeightState]
 */
class HeightStateCreator : Parcelable.Creator<HeightState> {

    override fun createFromParcel(parcel: Parcel) = HeightState(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte()
    )

    override fun newArray(size: Int) = arrayOfNulls<HeightState>(size)

}
