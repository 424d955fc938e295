/*
 * Carries ten optional response fields that Gson maps through their SerializedName keys, and the
 * object can move between Android components as a Parcelable or Serializable. The parcel
 * constructor reads fields in the same order that writeToParcel writes them, so any added, removed
 * or reordered field must change both together. Nullable Booleans and Doubles go through
 * writeValue and readValue so that null survives the round trip, while strings use writeString and
 * readString.
 */
package ua.renlalix.ap24v6.services.virtualcard.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VirtualCardCheckResponse(
    @SerializedName("def")
    var def: String? = null,
    @SerializedName("kun")
    var kun: Boolean? = null,
    @SerializedName("kdv")
    var kdv: Boolean? = null,
    @SerializedName("kunImageVisa")
    var kunImageVisa: String? = null,
    @SerializedName("kunImageMC")
    var kunImageMC: String? = null,
    @SerializedName("kdvImageVisa")
    var kdvImageVisa: String? = null,
    @SerializedName("kdvImageMC")
    var kdvImageMC: String? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("kunMaxCreditLimit")
    val kunMaxCreditLimit: Double? = null,
    @SerializedName("kunGoldMaxCreditLimit")
    val kunGoldMaxCreditLimit: Double? = null,
) : Parcelable, Serializable {
    /**
     * Mirrors writeToParcel field by field; as? turns a value of an unexpected type into null
     * instead of throwing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as? Double,
        parcel.readValue(Double::class.java.classLoader) as? Double
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(def)
            // writeValue stores a type tag, so a null Boolean is read back as null rather than
            // false.
            writeValue(kun)
            writeValue(kdv)
            writeString(kunImageVisa)
            writeString(kunImageMC)
            writeString(kdvImageVisa)
            writeString(kdvImageMC)
            writeString(currency)
            writeValue(kunMaxCreditLimit)
            writeValue(kunGoldMaxCreditLimit)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, as the Android Parcelable contract requires for the creator field.
     */
    companion object CREATOR : Parcelable.Creator<VirtualCardCheckResponse> {
        override fun createFromParcel(parcel: Parcel): VirtualCardCheckResponse {
            return VirtualCardCheckResponse(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<VirtualCardCheckResponse?> {
            return arrayOfNulls(size)
        }
    }
}
