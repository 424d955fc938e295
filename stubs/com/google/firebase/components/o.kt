// Stands in for a merged class of the app (com.google.firebase.components.o): o(23) keeps a bottom button above the
// system bars, o(24) reports a failed Google Pay client start, o(25) / o(26) note a new Google Pay wallet id /
// hardware id, o(29) pairs the two results of the currency-rates zip.
package com.google.firebase.components

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import io.reactivex.functions.BiFunction
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.tapandpay.TapAndPay

class o(private val kind: Int) : OnApplyWindowInsetsListener, TapAndPay.OnError, TapAndPay.OnWalletIdChanged,
    TapAndPay.OnHardwareIdChanged, BiFunction<Any, Any, Any> {

    /** Sets the view's bottom margin to the system bar inset; the insets are returned unconsumed. */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = systemBars.bottom
        view.layoutParams = params
        return insets
    }

    override fun onError(throwable: Throwable) {
        LoggerFactory.getInstance().e(throwable, "GooglePay: client start failed")
    }

    override fun onWalletIdChanged(gPayWalletId: String?) {
        LoggerFactory.getInstance().d("GooglePay: wallet id changed, isEmpty = ${gPayWalletId.isNullOrEmpty()}")
    }

    override fun onHardwareIdChanged(hardwareId: String?) {
        LoggerFactory.getInstance().d("GooglePay: hardware id changed, isEmpty = ${hardwareId.isNullOrEmpty()}")
    }

    /** Both results of a zip, first and second, as one Pair. */
    override fun apply(first: Any, second: Any): Any = Pair(first, second)
}
