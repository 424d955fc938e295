/*
 * Reports a section's focus changes along with the underlying view.
 */
package dynamic.components.elements.otp

import android.view.View

interface OnFocusChangeListener {
    fun onFocusChange(
        sectionView: SectionsEditTextSectionView,
        v: View,
        hasFocus: Boolean
    )
}
