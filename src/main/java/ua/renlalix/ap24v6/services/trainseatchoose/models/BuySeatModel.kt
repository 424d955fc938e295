/*
 * Pairs a chosen seat with its car and is Parcelable, so a list of these can travel in the
 * dialog's arguments bundle. The parcel constructor must read fields in the order writeToParcel
 * writes them: car, then seat, then type. Changing one order without the other would mix up the
 * values.
 */
package ua.renlalix.ap24v6.services.trainseatchoose.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_text_common.o0

class BuySeatModel(
    val carDetailBean: CarDetailBean,
    val selectedSeat: String,
    val type: String = ""
): Parcelable {
    /**
     * The car is read with CarDetailBean's class loader, and a null car throws at this point.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CarDetailBean::class.java.classLoader)!!,
        o0.a(parcel),
        o0.a(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(carDetailBean, flags)
        parcel.writeString(selectedSeat)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BuySeatModel> {
        override fun createFromParcel(parcel: Parcel): BuySeatModel {
            return BuySeatModel(parcel)
        }

        override fun newArray(size: Int): Array<BuySeatModel?> {
            return arrayOfNulls(size)
        }
    }
}
