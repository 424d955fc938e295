/*
 * Rebuilds a Template by reading its fields in exactly the order Template.writeToParcel writes
 * them. Any mismatch shifts every later read onto the wrong field.
 */
package ua.renlalix.ap24v6.services.templates.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Класс Creator для [Template] , реализующего [Parcelable]
 */
class TemplateCreator : Parcelable.Creator<Template> {
    override fun createFromParcel(parcel: Parcel): Template {
        // readLong and readInt never return null, so id, rate, userId and position always come
        // back as numbers, 0 where a null was written. updates, options and card may still be
        // null.
        return Template(parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(Options::class.java.classLoader),
                parcel.createLongArray()?.asList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readParcelable(CardIdAndNumber::class.java.classLoader),
                parcel.readInt(),
                parcel.readByte() != 0.toByte())
    }

    override fun newArray(size: Int): Array<Template?> {
        return arrayOfNulls(size)
    }
}
