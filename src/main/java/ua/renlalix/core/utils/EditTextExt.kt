package ua.renlalix.core.utils

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

/** The text of the field, never null. */
fun TextView.getString(): String = text?.toString().orEmpty()

val TextView.string: String
    @JvmName("stringOf") get() = getString()

fun TextView.getTextString(): String = getString()

fun TextInputLayout.hideError() {
    error = null
    isErrorEnabled = false
}

@JvmName("hideErrorOf")
fun hideError(layout: TextInputLayout) = layout.hideError()

fun TextInputLayout.showError(message: CharSequence?) {
    isErrorEnabled = true
    error = message
}

fun TextInputLayout.showError(messageRes: Int) = showError(context.getString(messageRes))

/** Text watcher whose callbacks are set as functions. */
open class TextChangedListenerBuilder : TextWatcher {
    private var after: ((Editable) -> Any?)? = null
    private var changed: ((CharSequence?) -> Any?)? = null

    fun after(action: (Editable) -> Any?) {
        after = action
    }

    fun afterTextChanged(action: (Editable) -> Any?) = after(action)

    fun onAfterTextChanged(action: (Editable) -> Any?) = after(action)

    fun onTextChanged(action: (CharSequence?) -> Any?) {
        changed = action
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        changed?.invoke(s)
    }

    override fun afterTextChanged(s: Editable) {
        after?.invoke(s)
    }
}

typealias TextWatcherDsl = TextChangedListenerBuilder

/** Adds a watcher built by [init]; each call adds one more watcher. */
fun EditText.onTextChange(init: TextWatcherDsl.() -> Unit): TextWatcher =
    TextChangedListenerBuilder().apply(init).also { addTextChangedListener(it) }

fun EditText.onTextChanged(init: TextWatcherDsl.() -> Unit): TextWatcher = onTextChange(init)

fun EditText.addTextWatcher(init: TextWatcherDsl.() -> Unit): TextWatcher = onTextChange(init)

fun View.onFocusChange(action: (Boolean) -> Any?) = setOnFocusChangeListener { _, hasFocus -> action(hasFocus) }

object TextWatcherUtils {
    @JvmStatic
    fun installWatcher(editText: EditText, init: (TextChangedListenerBuilder) -> Unit): TextWatcher = editText.onTextChange(init)

    @JvmStatic
    fun addTextWatcher(editText: EditText, init: TextChangedListenerBuilder.() -> Unit): TextWatcher = editText.onTextChange(init)
}

object TextViewUtils {
    @JvmStatic
    fun getTextString(view: TextView): String = view.getString()
}
