/*
 * Response model filled by Gson and passed between components as a Parcelable, with a status, a
 * result code, an init key and a list of ReservedPromoId. All fields are nullable.
 */
package ua.renlalix.ap24v6.services.shake_to_offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SnakeToOfferListResponse(
    @SerializedName("status")  val status: String?,
    @SerializedName("result_code")          val resultCode: String?,
    val initKey: String?,
    @SerializedName("reserved_promo_id")  val reservedPromoId: List<ReservedPromoId>?
    ) : Serializable, Parcelable{

    /**
     * Reads must follow writeToParcel's order: status, resultCode, initKey, then the list. A null
     * list written by writeTypedList comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(ReservedPromoId.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(resultCode)
        parcel.writeString(initKey)
        parcel.writeTypedList(reservedPromoId)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SnakeToOfferListResponse> {
        override fun createFromParcel(parcel: Parcel): SnakeToOfferListResponse {
            return SnakeToOfferListResponse(parcel)
        }

        override fun newArray(size: Int): Array<SnakeToOfferListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
