/*
 * One promo, with a title, company name and logo, mapped by Gson. It is both Serializable and
 * Parcelable. writeToParcel writes the three strings in declared order, and the parcel constructor
 * reads them back in that order, so any new field must be added at the same place in both.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MallPromo(
    @SerializedName("promo_title")
    val promoTitle: String?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("logo")
    val logo: String?
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoTitle)
        parcel.writeString(companyName)
        parcel.writeString(logo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MallPromo> {
        override fun createFromParcel(parcel: Parcel): MallPromo {
            return MallPromo(parcel)
        }

        override fun newArray(size: Int): Array<MallPromo?> {
            return arrayOfNulls(size)
        }
    }
}
