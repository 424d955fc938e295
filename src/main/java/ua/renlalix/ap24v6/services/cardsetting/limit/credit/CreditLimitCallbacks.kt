/*
 * Bundles several unrelated callback roles in one class, and the constructor's kind picks the
 * branch for the two mapping methods and the Single source. The window-insets, result-callback and
 * predicate methods ignore kind entirely. For the mappers, 0 and 10 pick a one-argument branch, 7
 * a two-argument one, and any other kind falls to each mapper's else branch; for the Single
 * source, 1 and 8 are the only kinds that emit. Nothing is shared between calls beyond kind, and
 * every input is cast unchecked, so a value of the wrong type for the chosen kind fails with
 * ClassCastException.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import android.util.Pair
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Predicate
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.mtramin.rxfingerprint.data.FingerprintAuthenticationException

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import okhttp3.OkHttpClient
import okhttp3.Request

import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel
import ua.renlalix.confirmcore.face_on.FaceOnSettings
import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.utils.ResultCallback
import ua.renlalix.tapandpay.GoogleTapAndPay

/**
 * Shared callback implementations; [kind] selects which behaviour each callback performs.
 */
class CreditLimitCallbacks(
    val kind: Int,
) : Function<Any?, Any?>, SingleOnSubscribe<Any?>, OnApplyWindowInsetsListener,
    BiFunction<Any?, Any?, Any?>, ua.renlalix.core.utils.ResultCallback, Predicate<Any?> {

    /**
     * Single-value mapping picked by kind: 0 casts to CreditLimitResponse, and 10 ignores its input
     * and returns false. Any other kind expects the value handled by toPublisher. A value of the
     * wrong type throws ClassCastException.
     */
    override fun apply(value: Any): Any = when (kind) {
        0 -> value as CreditLimitResponse
        10 -> false
        else -> GoogleTapAndPay.toPublisher(value as io.reactivex.Completable)
    }

    /**
     * Kind 7 passes first on as is and requires second to be Unit; every other kind builds an
     * android.util.Pair from two Strings, so ("a", "b") gives Pair("a", "b").
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(first: Any, second: Any): Any = when (kind) {
        7 -> ua.renlalix.confirmcore.base.ConfirmCoreBaseViewModel.keepFirstArg(first, second as Unit)
        else -> android.util.Pair(first as String, second as String)
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        when (kind) {
            // Runs a blocking OkHttp call on whichever thread subscribes, so the Single must be
            // subscribed off the main thread; an IOException from execute escapes subscribe, and
            // Single.create turns it into onError.
            1 -> {
                val response = OkHttpClient()
                    .newCall(Request.Builder().url("https://acsk.bank.example/arch/download/ca.p7b").build()).execute()
                if (response.isSuccessful && response.body != null) {
                    val body = response.body
                    val bs = body?.bytes() ?: ByteArray(0)
                    emitter.onSuccess(bs)
                } else {
                    // The failure path closes the response itself and emits a bare Exception that
                    // carries no status details.
                    response.close()
                    emitter.onError(Exception())
                }
            }
            // Kind 8 emits a freshly built FaceOnSettings; kinds other than 1 and 8 emit nothing.
            8 -> emitter.onSuccess(FaceOnSettings())
        }
    }

    override fun invoke(value: Any?) {
        // A non-Boolean value throws ClassCastException; false is ignored, and only true records
        // the analytics click.
        val enabled = value as Boolean
        if (enabled) {
            ua.renlalix.core.navigation.AnalyticsProvider.click("amt")
        }
    }

    override fun onApplyWindowInsets(view: android.view.View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        val navigationInsets = insets.getInsets(2)
        // The bottom margin takes the larger of the two bottom insets, so navigation 48 and the
        // other 0 give 48; a view whose params carry no margins is left unchanged.
        val max = navigationInsets.bottom.coerceAtLeast(systemInsets.bottom)
        val layoutParams = view.getLayoutParams()
        if (layoutParams is android.view.ViewGroup.MarginLayoutParams) {
            layoutParams.bottomMargin = max
            view.setLayoutParams(layoutParams)
        }
        // The insets are returned unconsumed, so the rest of the hierarchy still receives them.
        return insets
    }

    override fun test(value: Any?): Boolean {
        val error = value as Throwable
        if (error is com.mtramin.rxfingerprint.data.FingerprintAuthenticationException) {
            val code = error.b
            // Only a FingerprintAuthenticationException whose b is in this set yields false; any
            // other throwable, including one with another b value, yields true.
            if (code == 3 || code == 5 || code == 7 || code == 10 || code == 13) return false
        }
        return true
    }
}
