/*
 * Holds the extra references and the receipt number attached to an archive entry, as Gson reads
 * them. It moves between Android components as a Parcelable whose CREATOR is an
 * ArchiveAdditionalDataCreator.
 */
package ua.renlalix.ap24v6.services.archive.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ArchiveAdditionalData(
		@SerializedName("reference")  val reference: String? = null,
		@SerializedName("phone") private val phone: String? = null,
		@SerializedName("anonsReference") private val anonsReference: String? = null,
		@SerializedName("receipt") val receipt: String? = null
) : Parcelable, Serializable {
	companion object {
		@JvmField
        val CREATOR = ArchiveAdditionalDataCreator()
	}

	/**
	 * Writes the four strings in constructor order, and ArchiveAdditionalDataCreator reads them
	 * back by position, so adding or reordering a field means changing both.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(reference)
		parcel.writeString(phone)
		parcel.writeString(anonsReference)
		parcel.writeString(receipt)
	}

	override fun describeContents(): Int {
		return 0
	}
}
