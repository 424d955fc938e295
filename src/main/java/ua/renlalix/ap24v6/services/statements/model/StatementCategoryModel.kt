/*
 * Holds one statement category: an id, a required Ukrainian name, optional Russian and English
 * names and an icon id, carried between Android components as a Parcelable and also Serializable.
 */
package ua.renlalix.ap24v6.services.statements.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.internal.mlkit_vision_text_common.o0
import java.io.Serializable

data class StatementCategoryModel(
        val id: String,
        val nameUa: String,
        val nameRu: String? = null,
        val nameEn: String? = null,
        val iconId: Long
) : Parcelable, Serializable {
    /**
     * Reads fields in the same order writeToParcel writes them; changing either order alone shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
            o0.a(parcel),
            o0.a(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nameUa)
        parcel.writeString(nameRu)
        parcel.writeString(nameEn)
        parcel.writeLong(iconId)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StatementCategoryModel> {
        override fun createFromParcel(parcel: Parcel) = StatementCategoryModel(parcel)

        override fun newArray(size: Int): Array<StatementCategoryModel?> = arrayOfNulls(size)
    }
}
