/*
 * Rebuilds an ArchivePayer in the order writeToParcel writes it: the card through the
 * CardIdAndNumber class loader, then four strings, then two values cast to Double with as?, so a
 * null or non-Double value becomes null, then three strings.
 */
package ua.renlalix.ap24v6.services.archive.models

import android.os.Parcel
import android.os.Parcelable
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber

class ArchivePayerCreator : Parcelable.Creator<ArchivePayer> {
	override fun createFromParcel(parcel: Parcel): ArchivePayer {
		return ArchivePayer(
				parcel.readParcelable(CardIdAndNumber::class.java.classLoader),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readValue(Double::class.java.classLoader) as? Double,
				parcel.readValue(Double::class.java.classLoader) as? Double,
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
		)
	}

	override fun newArray(size: Int): Array<ArchivePayer?> {
		return arrayOfNulls(size)
	}
}
