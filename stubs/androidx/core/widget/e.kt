// Stands in for an R8-merged lambda class of the app placed in the androidx.core.widget package (a kind):
// accessibility delegates, one per kind.
package androidx.core.widget

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class e(private val kind: Int) : AccessibilityDelegateCompat() {

    /** Kind 6: the card's CVV field is announced as a password field, so its digits are not read out. */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        if (kind != 6) throw UnsupportedOperationException("kind $kind")
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isPassword = true
    }
}
