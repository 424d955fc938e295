// Stand-in for com.google.android.gms.wallet.h, an obfuscated class (play-services-wallet is not served) that
// the shrinker made the Parcelable.Creator of several app classes: kind 15 makes an ArchiveData, kind 16 a
// ContactInfo, each read in the order of its writeToParcel.
package com.google.android.gms.wallet

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ua.renlalix.ap24v6.services.archive.models.ArchiveAdditionalData
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.archive.models.ArchiveError
import ua.renlalix.ap24v6.services.archive.models.ArchivePayer
import ua.renlalix.ap24v6.services.statements.model.StatementCategoryModel
import ua.renlalix.p24core.cards.ui.ContactInfo

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class h<T>(private val kind: Int) : Parcelable.Creator<T> {
    override fun createFromParcel(p: Parcel): T = when (kind) {
        15 -> ArchiveData(
            p.readString(), p.readString() ?: "", p.readString(), p.readString(), p.readString(), p.readString(),
            p.readString(), p.readNullableDouble(), p.readString(), p.readString(),
            p.readParcelable(ArchivePayer::class.java.classLoader), p.readParcelable(ArchivePayer::class.java.classLoader),
            p.readParcelable(ArchiveError::class.java.classLoader),
            p.readParcelable(ArchiveAdditionalData::class.java.classLoader), p.readString(), p.readLong(), p.readString(),
            p.readParcelable(StatementCategoryModel::class.java.classLoader), p.readInt() == 1, p.readString(),
            p.readString(), p.readString(), p.readString(), p.readString(), p.readInt() == 1, p.readString(),
            p.readInt() == 1, p.readInt() == 1, p.readInt() == 1, p.readInt() == 1, p.readInt() == 1,
            p.readNullableDouble(), p.readNullableDouble()
        )
        16 -> ContactInfo(
            p.readString() ?: "", p.readParcelable(Uri::class.java.classLoader), p.readString(), p.readString() ?: "",
            p.readString(), p.readInt() == 1, p.readString()
        )
        else -> throw IllegalArgumentException("No creator of kind $kind")
    } as T

    override fun newArray(size: Int): Array<T?> = when (kind) {
        15 -> arrayOfNulls<ArchiveData>(size)
        16 -> arrayOfNulls<ContactInfo>(size)
        else -> throw IllegalArgumentException("No creator of kind $kind")
    } as Array<T?>

    /** A 0/1 presence int, then the double when present. */
    private fun Parcel.readNullableDouble(): Double? = if (readInt() == 1) readDouble() else null
}
