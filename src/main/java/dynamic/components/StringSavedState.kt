/*
 * Holds one string for a view's saved state, written to a Parcel after the superclass state and
 * restored through CREATOR.
 */
package dynamic.components

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class StringSavedState : View.BaseSavedState {

    @SerializedName("value")
    var value: String? = null
    /**
     * Set only by the superState constructor; it is neither written to nor read from the Parcel.
     */
    var parcelable: Parcelable? = null

    constructor(source: Parcel) : super(source) {
        value = source.readString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        // This must stay the only field written, to match the single readString in the Parcel
        // constructor.
        out.writeString(value)
    }

    constructor(superState: Parcelable) : super(superState){
        parcelable = superState
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StringSavedState> = object : Parcelable.Creator<StringSavedState> {
            override fun createFromParcel(source: Parcel): StringSavedState {
                return StringSavedState(source)
            }

            override fun newArray(size: Int): Array<StringSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

}
