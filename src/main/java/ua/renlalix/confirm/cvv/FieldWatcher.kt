/*
 * Re-checks the CVV field on each text change, updating the owning FieldValidator's isValid and
 * the layout's error. The last handled text lives in a Ref that bind creates once, so repeated
 * events carrying the same text do nothing.
 */
package ua.renlalix.confirm.cvv

import android.text.Editable
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref
import ua.renlalix.core.utils.hideError
import ua.renlalix.core.utils.showError

internal class FieldWatcher(
    private val owner: FieldValidator,
    private val lastText: Ref.ObjectRef<String>,
    private val layout: TextInputLayout
) {

    fun onTextChanged(editable: Editable) {
        val text = editable.toString()

        // React only when the text differs from the last handled value
        if ("${lastText.element}" != text) {

            // Clears the empty-field error set by validate as soon as something is typed;
            // emptyError itself stays set until validate runs again.
            if (owner.emptyError && editable.isNotEmpty()) {
                layout.error = null
            }

            val goodSize = owner.formatValidator(text)
            val fullCheck = owner.extraValidator(text)

            // An error shows only when the format check passes but the extra check fails, so text
            // that fails the format check stays error-free.
            if (goodSize && !fullCheck) {
                layout.showError(owner.errorMessage)
            } else {
                layout.hideError()
            }
            owner.isValid = goodSize && fullCheck
            lastText.element = text
        }
    }
}
