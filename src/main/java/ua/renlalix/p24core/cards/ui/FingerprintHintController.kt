/*
 * Drives a fingerprint prompt's icon and hint text. The hint starts in the secondary text color.
 * showError swaps in the error icon, a message and the error color, then posts clearErrorRunnable
 * after 1600 ms. Both runnables are built with this controller so they can act on its views later.
 */
package ua.renlalix.p24core.cards.ui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.transfer.SearchAndMapHandler
import ua.renlalix.ap24v6.wallet.WalletDeferredAction
import ua.renlalix.core.utils.setTextColorFromAttr

class FingerprintHintController(
        context: Context,
        val imageView: ImageView,
        val textView: TextView
) : FingerprintViews {

    override val icon: ImageView get() = imageView
    override val hint: TextView get() = textView

    val context = context

    val restoreHintRunnable = SearchAndMapHandler(this, 3)
    val clearErrorRunnable = WalletDeferredAction(this, 1)

    init {
        textView.setTextColorFromAttr(R.attr.pb_secondaryTextColor_attr)
    }

    fun showError(errorMessage: CharSequence?) {
        val icon = R.drawable.fingerprint_error_ic

        imageView.setImageResource(icon)

        // A null or empty message falls back to the fingerprint_not_recognized string.
        val message = errorMessage.takeIf { it.isNullOrEmpty() == false }
                ?: imageView.resources.getString(R.string.fingerprint_not_recognized)

        textView.text = message
        textView.setTextColorFromAttr(R.attr.pb_errorColor_attr)

        // Removing the pending callback first means each new error restarts the 1600 ms delay
        // instead of stacking posts.
        textView.removeCallbacks(clearErrorRunnable)
        textView.postDelayed(clearErrorRunnable, 1600)
    }
}
