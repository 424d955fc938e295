/*
 * Carries a contact's details as a Parcelable. writeToParcel writes the seven fields in a fixed
 * order, with otherBank as 1 or 0, and any CREATOR reading them has to use that same order.
 */
package ua.renlalix.p24core.cards.ui

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.wallet.h

data class ContactInfo(
    val name: String,
    val avatarUri: Uri?,
    val userId: String?,
    val phoneNumber: String,
    val status: String?,
    val otherBank: Boolean,
    val bank: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(avatarUri, flags)
        parcel.writeString(userId)
        parcel.writeString(phoneNumber)
        parcel.writeString(status)
        parcel.writeInt(if (otherBank) 1 else 0) // Write boolean as Int
        parcel.writeString(bank)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = h(16)
    }
}
