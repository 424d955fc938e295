/*
 * One object serves two callbacks. As an insets listener it keeps a view clear of the bottom
 * system bars, and as a TapAndPay error callback it builds a failure SnackbarHelper on targetView
 * with duration 2500. Mode 3 moves targetView by its bottom margin; any other mode sets padding on
 * the view the insets are dispatched to.
 */
package ua.renlalix.ap24v6.gpay

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import dynamic.components.R
import ua.renlalix.core.snackbar.SnackbarHelper
import ua.renlalix.tapandpay.TapAndPay
import kotlin.math.max

class PaddingInsetsListener(
    private val targetView: View,
    private val mode: Int
) : OnApplyWindowInsetsListener, TapAndPay.OnError {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // The larger of the two bottom insets; for example, 48 and 63 give 63.
        val bottomInset = max(systemBars.bottom, navigationBars.bottom)

        if (mode == 3) {
            // this mode moves the view with a bottom margin instead of padding
            val systemGestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
            val params = targetView.layoutParams as ViewGroup.MarginLayoutParams
            // Gesture insets count only in this mode. For example, a bar inset of 63 with a
            // gesture inset of 80 gives a margin of 80.
            params.bottomMargin = max(bottomInset, systemGestures.bottom)
            targetView.layoutParams = params
        } else {
            // Left, top and right padding are copied from targetView, and the bottom comes from
            // the insets.
            view.setPadding(
                targetView.paddingLeft,
                targetView.paddingTop,
                targetView.paddingRight,
                bottomInset
            )
        }

        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun onError(error: Throwable) {
        SnackbarHelper(
            targetView,
            R.string.operation_failed_please_try_again_later,
            2500
        )
    }
}
