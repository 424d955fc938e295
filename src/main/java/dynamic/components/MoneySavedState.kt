/*
 * Carries a money field's currency list, selected currency and enabled flag through view state
 * save and restore, both as a Parcel and, through the SerializedName keys, as JSON for Gson.
 */
package dynamic.components

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal class MoneySavedState : View.BaseSavedState {

    @SerializedName("currencies")
    var currencies: MutableList<String>? = mutableListOf()

    @SerializedName("currentCurrency")
    var currentCurrency: String? = null
    /**
     * Stored in _enable as an int, 1 for true and 0 for false; any other stored value reads as
     * false.
     */
    var enabled: Boolean
        get() = _enable == 1
        set(value) {
            _enable = if (value) 1 else 0
        }

    @SerializedName("_enable")
    var _enable: Int = 0

    constructor(source: Parcelable?) : super(source)

    /**
     * Fields are written after the superclass state in this order, and the Parcel constructor must
     * read them back in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(currentCurrency)
        out.writeStringList(currencies)
        out.writeInt(_enable)
    }

    constructor(parcel: Parcel?) : super(parcel) {
        currentCurrency = parcel?.readString()
        parcel?.readStringList(currencies ?: emptyList())
        _enable = parcel?.readInt() ?: 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneySavedState> = object : Parcelable.Creator<MoneySavedState> {
            override fun createFromParcel(parcel: Parcel?): MoneySavedState {
                return MoneySavedState(parcel)
            }

            override fun newArray(size: Int): Array<MoneySavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
