/*
 * Holds a view's state across saves: a list of integer ids and an optional error message, written
 * after the superclass state. The parcel constructor must read the fields in the same order
 * writeToParcel writes them, list then string, or the restored values shift.
 */
package dynamic.components.elements.otp

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var textViewIds: List<Int> = ArrayList()
    var errorMessage: String? = null

    constructor (superState: Parcelable) : super(superState)

    private constructor(
        `in`: Parcel,
        loader: ClassLoader
    ) : super(`in`) {
        textViewIds = ArrayList()
        `in`.readList(this.textViewIds, loader)
        errorMessage = `in`.readString()
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        super.writeToParcel(out, flags)
        out.writeList(this.textViewIds)
        out.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<SavedState> = object : Parcelable.ClassLoaderCreator<SavedState> {
            override fun createFromParcel(`in`: Parcel, loader: ClassLoader): SavedState {
                return SavedState(`in`, loader)
            }

            override fun createFromParcel(`in`: Parcel): SavedState {
                // With no loader supplied, this creator's own class loader is used to read the
                // list.
                return SavedState(`in`, javaClass.classLoader!!)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
