/*
 * Holds the phone element's state: the typed number, the chosen country, the country list and
 * input flags, plus a check that the number's length fits the chosen country.
 */
package dynamic.components.elements.phone

import android.view.inputmethod.EditorInfo
import dynamic.components.basecomponent.Type
import dynamic.components.elements.baseelement.BaseComponentElementViewState
import dynamic.components.elements.phone.pojo.Country

class PhoneComponentViewState : BaseComponentElementViewState() {
    /**
     * Reads strip every space, so a stored "+380 67" is returned as "+38067" to isValid and to any
     * caller.
     */
    var value = "+380"
        get() = field.replace(" ", "")
    var disabled: Boolean = false
    var contactBook: Boolean = true
    var country: Country? = null
    var countries: Array<String>? = null
    var imeOptions: Int = EditorInfo.IME_ACTION_NEXT
    var isFirstInteraction: Boolean = true
    var zeroHint: Boolean = true

    override fun getType() = Type.Phone

    /**
     * A missing country makes the number invalid whatever its length.
     */
    fun isValid(): Boolean = country?.let { value.length == it.validLengthNumber } ?: false
}
