/*
 * Rebuilds an Options in the exact order Options.writeToParcel wrote it: cardB, cardA, then
 * amount, phone, userIdB, receiverName, urlPhotoB and details.
 */
package ua.renlalix.ap24v6.services.templates.models

import android.os.Parcel
import android.os.Parcelable

class OptionsCreator : Parcelable.Creator<Options> {
    override fun newArray(size: Int): Array<Options?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(source: Parcel): Options {
        // Both cards are read with CardIdAndNumber's class loader, which readParcelable needs in
        // order to find their CREATOR.
        return Options(
                source.readParcelable(CardIdAndNumber::class.java.classLoader),
                source.readParcelable(CardIdAndNumber::class.java.classLoader),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString())
    }
}
