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
        @param:StringRes internal val errorResId: Int,
        internal val fullCheck: (card: String) -> Boolean,
        internal val formatCheck: (card: String) -> Boolean
) {

    internal var empty = true
    /**
     * Starts from fullCheck alone on the current text; formatCheck is not applied until the
     * watcher runs.
     */
    internal var valid = fullCheck(til.editText?.getString() ?: "")

    fun validate() {
        empty = til.editText?.text.isNullOrEmpty()
        when {
            // The empty-field message takes priority over the validity error.
            empty -> til.showError(R.string.field_cant_be_empty)
            valid -> til.hideError()
            else -> til.showError(errorResId)
        }
    }

    fun isAcceptable() = valid && !empty

    fun bind() {
        til.editText?.onFocusChange(TransferLambda(19, this, til))

        // One holder per bind() call, shared with the watcher to remember the last handled text.
        val lastText = Ref.ObjectRef<String>()
        til.editText?.onTextChange { after(FieldWatcher(this@FieldValidator, lastText, til)::onTextChanged) }
    }

    companion object {

        private fun readText(f: FieldValidator, layout: TextInputLayout) = layout.editText?.getString() ?: ""

    }
}
