/*
 * Adapts one field of CvvFormFragment to ValidatableComponent: kind 0 is the CVV field and any
 * other kind is the expiry date. Both methods read the fragment's validators and views directly,
 * so its views must already be bound.
 */
package ua.renlalix.confirm.cvv

import dynamic.components.ValidatableComponent
import ua.renlalix.core.utils.leftOnlyDigits
import ua.renlalix.core.utils.orFalse

class CvvFieldComponent(val fragment: CvvFormFragment, val kind: Int) :
    ValidatableComponent<String> {
    override fun validate() =
        when (kind) {
            // validate() runs first, and its value is discarded by run; the returned result comes
            // from isAcceptable.
            0 -> fragment.cvvValidator?.validate().run {
                fragment.cvvValidator?.isAcceptable().orFalse()
            }
            else -> fragment.expDateValidator?.validate().run {
                fragment.expDateValidator?.isAcceptable().orFalse()
            }
        }

    // Kind 0 reads the CVV field, any other kind the expiry date as digits only
    override fun getData(): String =
        when (kind) {
            0 -> fragment.cvvEditText.text.toString()
            else -> fragment.expDateEditText.text.toString().leftOnlyDigits()
        }
}
