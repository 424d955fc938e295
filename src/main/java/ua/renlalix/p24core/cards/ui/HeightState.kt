package ua.renlalix.p24core.cards.ui

import android.os.Parcel
import android.os.Parcelable

data class HeightState(
    var baseHeight: Int = 0,
    var fioErrorHeight: Int = 0,
    var fioFieldHeight: Int = 0,
    var cardNumberErrorHeight: Int = 0,
    var isFioExpanded: Boolean = false
) : Parcelable {

    /** The fio part is shown expanded. */
    var expanded: Boolean
        get() = isFioExpanded
        set(value) {
            isFioExpanded = value
        }

    /** The height the fio field adds when shown. */
    var fioHeight: Int
        get() = fioFieldHeight
        set(value) {
            fioFieldHeight = value
        }

    /** The margin under the fio field, and the height kept when it is hidden; both recomputed. */
    var fioMargin: Int = 0
    var hideHeight: Int = 0

    /** The parts of the expanded height under the names the restore task sums them by. */
    val toggleHeight: Int get() = fioMargin
    val extraHeight: Int get() = hideHeight

    /**
     * Reads must follow writeToParcel's order, four ints then one byte; changing either side alone
     * corrupts restored state.
     */
    companion object CREATOR : Parcelable.Creator<HeightState> {
        override fun createFromParcel(parcel: Parcel): HeightState {
            return HeightState(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte() != 0.toByte()
            )
        }

        override fun newArray(size: Int): Array<HeightState?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(baseHeight)
        parcel.writeInt(fioErrorHeight)
        parcel.writeInt(fioFieldHeight)
        parcel.writeInt(cardNumberErrorHeight)
        // Stored as a byte; any non-zero byte reads back as true.
        parcel.writeByte(if (isFioExpanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
