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
