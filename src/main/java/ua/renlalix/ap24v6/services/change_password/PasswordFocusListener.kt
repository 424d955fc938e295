/*
 * Handles focus changes for the two password fields of ChangePasswordFragment, with selectNumber
 * choosing the field. Selector 0 reveals reliabilityView and recomputes the new-password error
 * from the focus state; every other selector sets the repeat-field error.
 */
package ua.renlalix.ap24v6.services.change_password

import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.show

class PasswordFocusListener(val fragment: ChangePasswordFragment, val selectNumber: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (selectNumber) {
            0 -> {
                fragment.binding?.reliabilityView?.show()
                fragment.binding?.passwordInputLayout?.error = fragment.getPasswordError(hasFocus)
            }
            else -> {
                val passwordsEmpty =
                    fragment.binding?.repeatPasswordInput?.getString()?.isEmpty().orFalse()
                val passwordsMatch = fragment.isFormValid()
                // Leaving an empty repeat field gives "fields are empty". A non-empty field gives
                // a mismatch error unless the form is valid. A focused empty field never gets an
                // error. A null binding counts as non-empty.
                fragment.binding?.repeatPasswordInputLayout?.error = when {
                    !hasFocus && passwordsEmpty -> fragment.getString(R.string.fields_are_empty)
                    passwordsMatch || !passwordsEmpty -> {
                        if (!passwordsMatch) fragment.getString(R.string.fields_not_the_same) else null
                    }
                    else -> null
                }
            }
        }
    }
}
