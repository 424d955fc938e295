/*
 * Handles focus and text events for the surname and name fields of P2mNameRequiredFragment, with
 * kind choosing the behaviour and the type p1 is cast to. Kinds 0 and 2 run on focus change, and
 * only when focus is lost they set or clear the field's error. Kinds 1 and 3 receive the
 * text-watcher builder and register kinds 4 and 5 as after-change callbacks. Those later kinds can
 * only clear an error once the text becomes valid, so an error first appears only when the user
 * leaves an invalid field.
 */
package ua.renlalix.ap24v6.services.transfer.multybank

import android.text.Editable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.multybank.P2mNameRequiredFragment.Companion.isValidName
import ua.renlalix.core.utils.TextWatcherDsl
import ua.renlalix.core.utils.hideError

class NameInputCallback(private val fragment: P2mNameRequiredFragment, private val kind: Int) : (Any?) -> Unit {
    /**
     * p1 must match the kind: a Boolean for 0 and 2, a TextWatcherDsl for 1 and 3, an Editable
     * otherwise, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val hasFocus = p1 as Boolean
                if (!hasFocus) {
                    fragment.binding.tilSurname.error =
                        if (isValidName(fragment.binding.etSurname.text.toString()))
                            null
                        else
                            fragment.getString(R.string.incorrect_input_name_p2m)
                }
            }

            1 -> {
                val dsl = p1 as TextWatcherDsl
                dsl.after(NameInputCallback(fragment, 4))
            }

            2 -> {
                val hasFocus = p1 as Boolean
                if (!hasFocus) {
                    fragment.binding.tilName.error =
                        if (isValidName(fragment.binding.etName.text.toString()))
                            null
                        else
                            fragment.getString(R.string.incorrect_input_name_p2m)
                }
            }

            3 -> {
                val dsl = p1 as TextWatcherDsl
                dsl.after(NameInputCallback(fragment, 5))
            }

            4 -> {
                val input = p1 as Editable
                if (isValidName(input.toString())) {
                    hideError(fragment.binding.tilSurname)
                }
            }

            else -> {
                val input = p1 as Editable
                if (isValidName(input.toString())) {
                    hideError(fragment.binding.tilName)
                }
            }
        }
    }
}
