/*
 * Holds the settings and current text for the sectioned input; mask pieces between separators
 * define the sections.
 */
package dynamic.components.elements.otp

import android.view.inputmethod.EditorInfo

import dynamic.components.basecomponent.Type
import dynamic.components.properties.canbedisabled.CanBeDisabledViewState

class SectionsEditTextViewState : dynamic.components.elements.baseelement.BaseComponentElementViewState(),
        CanBeDisabledViewState {

    override var disabled: Boolean = false
    var value: String = ""
    var separator = "-"
    /**
     * Built from the separator only once, when the object is created; changing separator later
     * leaves the mask as it is.
     */
    var mask = "  " + separator + "  "
    var input: InputMode = InputMode.number
    var imeOptions = EditorInfo.IME_ACTION_NEXT

    override fun getType(): Type {
        return Type.SectionsEditText
    }
}
