/*
 * Rebuilds ArchiveAdditionalData by reading four strings in the order writeToParcel wrote them and
 * passing them to the constructor by position.
 */
package ua.renlalix.ap24v6.services.archive.models

import android.os.Parcel
import android.os.Parcelable

class ArchiveAdditionalDataCreator : Parcelable.Creator<ArchiveAdditionalData> {
	override fun createFromParcel(parcel: Parcel): ArchiveAdditionalData {
		return ArchiveAdditionalData(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
		)
	}

	override fun newArray(size: Int): Array<ArchiveAdditionalData?> {
		return arrayOfNulls(size)
	}
}
