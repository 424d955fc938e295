/*
 * Interface for receiving pasted text through onPaste, whose default does nothing.
 */
package dynamic.components.elements.phone

interface PasteEditTextListener {
    fun onPaste(text: String) {}
}
