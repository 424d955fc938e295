/*
 * Rebuilds an ArchiveError by reading back the code and then the description, the order in which
 * ArchiveError.writeToParcel writes them.
 */
package ua.renlalix.ap24v6.services.archive.models

import android.os.Parcel
import android.os.Parcelable

class ArchiveErrorCreator : Parcelable.Creator<ArchiveError> {
	override fun createFromParcel(parcel: Parcel): ArchiveError {
		return ArchiveError(
				parcel.readString(),
				parcel.readString()
		)
	}

	override fun newArray(size: Int): Array<ArchiveError?> {
		return arrayOfNulls(size)
	}
}
