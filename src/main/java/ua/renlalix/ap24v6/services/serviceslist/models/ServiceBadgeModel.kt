/*
 * Describes a badge shown on a service entry: a string resource for its text, theme attribute ids
 * for its text and background colors, and an isInfo flag. Being Parcelable lets ServiceAllModel
 * store it with writeParcelable, and being Serializable lets it travel as a serialized object.
 */
package ua.renlalix.ap24v6.services.serviceslist.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import java.io.Serializable

class ServiceBadgeModel(
    @StringRes val titleRes: Int,
    @AttrRes val textColor: Int,
    @AttrRes val colorRes: Int,
    val isInfo: Boolean = false,
) : Parcelable, Serializable {

    companion object CREATOR : Parcelable.Creator<ServiceBadgeModel> {
        override fun createFromParcel(parcel: Parcel): ServiceBadgeModel {
            return ServiceBadgeModel(parcel)
        }

        override fun newArray(size: Int): Array<ServiceBadgeModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields go out in this order and the Parcel constructor reads them back in the same order;
     * isInfo takes one byte, 1 for true and 0 for false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(titleRes)
        parcel.writeInt(textColor)
        parcel.writeInt(colorRes)
        parcel.writeByte(if (isInfo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any nonzero byte reads back as true for isInfo.
     */
    constructor(parcel: Parcel) : this(
        titleRes = parcel.readInt(),
        textColor = parcel.readInt(),
        colorRes = parcel.readInt(),
        isInfo = parcel.readByte() != 0.toByte(),
    )
}
