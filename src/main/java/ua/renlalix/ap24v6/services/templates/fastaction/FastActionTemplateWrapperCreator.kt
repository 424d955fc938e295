/*
 * Rebuilds the wrapper from a parcel by reading the flag byte and then the template, in the order
 * writeToParcel wrote them.
 */
package ua.renlalix.ap24v6.services.templates.fastaction

import android.os.Parcel
import android.os.Parcelable

import ua.renlalix.ap24v6.services.templates.models.Template

class FastActionTemplateWrapperCreator: Parcelable.Creator<FastActionTemplateWrapper> {
    override fun createFromParcel(parcel: Parcel): FastActionTemplateWrapper {
        val enabled = parcel.readByte() != 0.toByte()
        // The !! throws when the parcel yields a null template, because the wrapper requires one.
        val template = parcel.readParcelable<Template>(Template::class.java.classLoader)!!
        return FastActionTemplateWrapper(enabled, template)
    }

    override fun newArray(size: Int): Array<FastActionTemplateWrapper?> {
        return arrayOfNulls(size)
    }

}
