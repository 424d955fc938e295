// Stands in for an R8-merged lambda class of the app placed in a library's package (Amplify's dev menu): click
// listeners that capture nothing, one branch per kind.
package com.amplifyframework.devmenu

import android.view.View

/**
 * Click listener chosen by [kind]. The used kinds only consume the click, so it does not reach the views beneath
 * or a listener set earlier on the same view.
 */
class c(private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Currency exchange: cash EUR/USD rows have no exchange form; this replaces the row listener set in
            // the holder so tapping such a row does nothing (its arrow is hidden too).
            5 -> Unit
            // Number selection dialog: the bank-selection row takes the tap itself.
            8 -> Unit
            // Tips overlay: the full-window dimming view takes taps, so the screen beneath is not clicked while a
            // tip is shown.
            9 -> Unit
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}
