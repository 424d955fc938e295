package ua.renlalix.p24core.cards.ui.adapters

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray

/** The saved view states of a pager's pages, by page position. */
object ViewStatePagerAdapter {

    class SavedState(val savedStates: SparseArray<SparseArray<Parcelable>>) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(savedStates.size())
            for (i in 0 until savedStates.size()) {
                parcel.writeInt(savedStates.keyAt(i))
                @Suppress("UNCHECKED_CAST")
                parcel.writeSparseArray(savedStates.valueAt(i) as SparseArray<Any>)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<SavedState> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: Parcel): SavedState {
                val states = SparseArray<SparseArray<Parcelable>>()
                repeat(parcel.readInt()) {
                    val position = parcel.readInt()
                    val pageStates = parcel.readSparseArray<Parcelable>(SavedState::class.java.classLoader)
                    if (pageStates != null) states.put(position, pageStates)
                }
                return SavedState(states)
            }

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
