/*
 * Saved view state that carries one Int after the parent state; value is 0 unless set.
 */
package ua.renlalix.p24core.widgets

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class IntSavedState : View.BaseSavedState {

    var value: Int = 0

    constructor(input: Parcel) : super(input)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(value)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<IntSavedState> {
            // Reads in the order writeToParcel writes: the base constructor consumes the parent
            // state, then readInt restores value.
            override fun createFromParcel(source: Parcel) = IntSavedState(source).also { it.value = source.readInt() }

            override fun newArray(size: Int) = arrayOfNulls<IntSavedState>(size)
        }
    }

}
