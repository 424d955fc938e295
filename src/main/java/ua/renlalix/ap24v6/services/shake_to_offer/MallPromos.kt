/*
 * A mall's promos, mapped by Gson, with the mall's id, title and logo. It is both Serializable and
 * Parcelable. The three strings are written in declared order and the promos list goes last.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MallPromos(
    @SerializedName("mall_id")
    private val mallId: String?,
    @SerializedName("mall_title")
    private val mallTitle: String?,
    @SerializedName("mall_logo")
    val mallLogo: String?,
    @SerializedName("promos")
    val promos: List<MallPromo>?
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(MallPromo.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mallId)
        parcel.writeString(mallTitle)
        parcel.writeString(mallLogo)
        parcel.writeTypedList(promos)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MallPromos> {
        override fun createFromParcel(parcel: Parcel): MallPromos {
            return MallPromos(parcel)
        }

        override fun newArray(size: Int): Array<MallPromos?> {
            return arrayOfNulls(size)
        }
    }
}
