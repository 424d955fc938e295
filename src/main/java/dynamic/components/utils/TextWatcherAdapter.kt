package dynamic.components.utils

import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import ua.renlalix.core.utils.TextWatcherDsl

/**
 * Builds the watcher from init and attaches it; each call adds another listener rather than
 * replacing one.
 */
fun EditTextWithStringValueComponentView.onTextChange(init: TextWatcherDsl.() -> Unit) {
    val dsl = TextWatcherDsl()
    dsl.init()
    editText.addTextChangedListener(dsl)
}

/** A TextWatcher whose subclasses override only the callbacks they need; the others do nothing. */
open class TextWatcherAdapter : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: android.text.Editable?) = Unit
}
