package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An offer reserved for the client in the list reply. The parcel order is the field order.
 */
data class ReservedPromoId(
    @SerializedName("promo_id") val promoId: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("promo_title") val promoTitle: String?,
    @SerializedName("exclusivity") val exclusivity: Boolean?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("promo_condition") val promoCondition: String?
) : Serializable, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promoId)
        parcel.writeString(companyName)
        parcel.writeString(promoTitle)
        parcel.writeValue(exclusivity)
        parcel.writeString(logo)
        parcel.writeString(promoCondition)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservedPromoId> = ReservedPromoIdCreator()
    }
}
