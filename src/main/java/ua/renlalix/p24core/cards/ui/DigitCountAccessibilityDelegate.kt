/*
 * Gives accessibility services a spoken form of the manual card input's digit fields. Kind 0 reads
 * the first field and any other kind reads the second.
 */
package ua.renlalix.p24core.cards.ui

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import ua.renlalix.core.utils.leftOnlyDigits

// Reads the digits of an input field to accessibility services in groups of two
class DigitCountAccessibilityDelegate(val view: ManualInputCardItemView, val kind: Int) :
    AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        when (kind) {
            0 -> {
                // The base call fills in the default node info first, and the text set afterwards
                // replaces only its text.
                super.onInitializeAccessibilityNodeInfo(host, info)
                // After leftOnlyDigits, chunked(2) splits the digits into pairs, so "1234567"
                // reads as "12 34 56 7". An empty field gives empty text.
                info.setText(view.binding.firstDigitsInput.text.toString()
                    .leftOnlyDigits()
                    .chunked(2)
                    .joinToString(" "))
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.setText(view.binding.secondDigitsInput.text.toString()
                    .leftOnlyDigits()
                    .chunked(2)
                    .joinToString(" "))

            }
        }
    }
}
