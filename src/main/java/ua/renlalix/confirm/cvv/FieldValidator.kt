package ua.renlalix.confirm.cvv

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.core.utils.getString
import ua.renlalix.core.utils.hideError
import ua.renlalix.core.utils.onFocusChange
import ua.renlalix.core.utils.onTextChange
import ua.renlalix.core.utils.showError

class FieldValidator(
        private val til: TextInputLayout,
        @param:StringRes internal val errorMessage: Int,
        internal val extraValidator: (card: String) -> Boolean,
        internal val formatValidator: (card: String) -> Boolean
) {

    internal var emptyError = true
    /**
     * Starts from extraValidator alone on the current text; formatValidator is not applied until the
     * watcher runs.
     */
    internal var isValid = extraValidator(til.editText?.getString() ?: "")

    fun validate() {
        emptyError = til.editText?.text.isNullOrEmpty()
        when {
            // The empty-field message takes priority over the validity error.
            emptyError -> til.showError(R.string.field_cant_be_empty)
            isValid -> til.hideError()
            else -> til.showError(errorMessage)
        }
    }

    fun isAcceptable() = isValid && !emptyError

    fun bind() {
        til.editText?.onFocusChange(TransferLambda(19, this, til))

        // One holder per bind() call, shared with the watcher to remember the last handled text.
        val lastText = Ref.ObjectRef<String>()
        til.editText?.onTextChange { after(FieldWatcher(this@FieldValidator, lastText, til)::onTextChanged) }
    }

    companion object {

        /** The text of [layout]'s field (the validator's own field). */
        @JvmStatic
        fun textOf(f: FieldValidator, layout: TextInputLayout) = layout.editText?.getString() ?: ""

    }
}

/** The validator of one field of the CVV form, as the focus handler sees it. */
typealias CvvInputHandler = FieldValidator
