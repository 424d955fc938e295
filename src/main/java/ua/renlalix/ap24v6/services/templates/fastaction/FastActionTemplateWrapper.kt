/*
 * Pairs a template with a mutable home-screen shortcut flag as a Parcelable, which is passed into
 * the dialog as its argument.
 */
package ua.renlalix.ap24v6.services.templates.fastaction

import android.os.Parcel
import android.os.Parcelable

import ua.renlalix.ap24v6.services.templates.models.Template

class FastActionTemplateWrapper(var enabled: Boolean,
                                val template: Template): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as a byte, 1 or 0, before the template, and the creator must read
        // them in this same order.
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeParcelable(template, flags)
    }

    companion object {
        @JvmField
        val CREATOR = FastActionTemplateWrapperCreator()
    }
}
