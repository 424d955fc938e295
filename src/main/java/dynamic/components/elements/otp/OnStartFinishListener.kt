/*
 * Callbacks a section raises as its text changes: each edit, reaching its symbol count, and
 * deletion at position zero.
 */
package dynamic.components.elements.otp

import android.view.KeyEvent

interface OnStartFinishListener {
    fun onFirstSymbolDeleted(sectionView: SectionsEditTextSectionView)
    fun onLastSymbolEntered(
        sectionView: SectionsEditTextSectionView?,
        keyEvent: KeyEvent?
    )

    fun onTextChanged(
        v: SectionsEditTextSectionView,
        start: Int,
        s: CharSequence
    )
}
