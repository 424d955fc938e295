/*
 * Rebuilds SimpleInputCardView.SavedState from a parcel. It reads a HeightState, then five flags
 * stored as ints where 1 means true, then the name text and the card number text. The reads must
 * keep the order in which the values were written, and a null value falls back to a new
 * HeightState or empty text.
 */
package ua.renlalix.p24core.cards.ui

import android.os.Parcel
import android.os.Parcelable

class SavedStateCreator : Parcelable.Creator<SimpleInputCardView.SavedState> {
    override fun createFromParcel(parcel: Parcel) = SimpleInputCardView.SavedState(parcel).apply {
        heightState = HeightState()
        cyrillicAllowed = true
        fioText = ""
        cardNumberText = ""

        heightState = parcel.readParcelable(HeightState::class.java.classLoader) ?: HeightState()
        fioShowed = parcel.readInt() == 1
        fioExpanded = parcel.readInt() == 1
        invisibleFioOnClear = parcel.readInt() == 1
        expandedFlagState = parcel.readInt() == 1
        cyrillicAllowed = parcel.readInt() == 1
        fioText = parcel.readString() ?: ""
        cardNumberText = parcel.readString() ?: ""
    }

    override fun newArray(size: Int): Array<SimpleInputCardView.SavedState?> = arrayOfNulls(size)
}
