/*
 * One class acts as an RxJava Function and Predicate, an activity-result callback and a
 * swipe-refresh listener, and the integer kind decides which type target is cast to and which call
 * is made. Callers build it with a target and a kind and pass it to the matching API. A kind that
 * does not fit the target's real type fails with ClassCastException only when the callback runs.
 * Kind 4 creates a second instance with kind 5, so the class feeds into itself.
 */
package ua.renlalix.core.base

import com.google.android.gms.internal.mlkit_vision_text_common.s0

import java.util.concurrent.TimeUnit

import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.ap24v6.wallet.list.WalletListCallback
import ua.renlalix.ap24v6.services.change_password.BaseViewModelAction
import ua.renlalix.auth.socialemail.SocialEmailLambdaDispatcher
import ua.renlalix.core.connectionavailable.ConnectionStateHandler
import ua.renlalix.core.connectionavailable.NetworkStateLiveData
import ua.renlalix.core.connectionavailable.PingPortHandler
import ua.renlalix.core.connectionavailable.CheckFunction
import ua.renlalix.core.connectionavailable.RetryDelayFunction
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.network.errors.RetryCallback
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.auth.AuthError
import ua.renlalix.p24core.auth.AuthFailure
import ua.renlalix.p24core.auth.ExceptionAuthError
import ua.renlalix.p24core.auth.NoAuthError
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.cards.repositories.CardsSyncBase
import ua.renlalix.p24core.cards.repositories.CardsSyncBaseHolder
import ua.renlalix.p24core.cards.ui.CheckCardViewModel
import ua.renlalix.p24core.cards.ui.CardListFragment
import ua.renlalix.ap24v6.inappreview.ReviewAuthCallback

/**
 * Shared callback object; [kind] selects which behaviour applies to [target].
 */
class MultiCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Predicate<Any>, androidx.activity.result.ActivityResultCallback<Any?>,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    /**
     * Refresh only goes ahead when the fragment's activity is a BasePayActivity whose viewModel
     * implements RestoreSessionLauncherOwner; otherwise it returns without doing anything. An
     * expired session is restored through the owner's launcher holder instead of calling into the
     * cards service.
     */
    override fun onRefresh() {
        val owner = ((target as CardListFragment).activity as? BasePayActivity)
            ?.viewModel as? RestoreSessionLauncherOwner

        owner ?: return
        val loadService = CardsSyncBaseHolder.getCardsSyncBase()
        val restoreSessionAuthLauncherHolder = owner.restoreSessionAuthLauncherHolder

        if (CardsSyncBase.isSessionExpired()) {
            CardsSyncBase.restoreSession(restoreSessionAuthLauncherHolder)
        } else {
            s0.a(CardsServiceHolder.getCardsService())
        }
    }

    override fun apply(param1: Any): Any {
        // Each kind casts target to one type and forwards param1. Kinds with no branch of their
        // own, such as 13, 17 or 18, fall to the else branch and are treated as CheckFunction. A
        // null result from any branch is replaced by Unit, so apply never returns null.
        return when (kind) {
            0 -> BaseViewModel.applyWalletListCallback(target as WalletListCallback, param1)
            1 -> BaseViewModel.applyAction(target as BaseViewModelAction, param1)
            2 -> BaseViewModel.mapWithAction(target as BaseViewModelAction, param1)
            3 -> (target as SocialEmailLambdaDispatcher).invoke(param1)
            4 -> {
                val success = param1 as Boolean
                // Wait immediately on success, otherwise for the configured interval
                val timer = io.reactivex.Observable.timer(
                    if (success) 0L else (target as NetworkStateLiveData).pollIntervalMs,
                    TimeUnit.MILLISECONDS,
                    io.reactivex.schedulers.Schedulers.computation(),
                )
                // The timer's single tick is mapped through a new instance with kind 5, which
                // hands it to the dispatcher, and the Observable itself is the result. For
                // example, param1 false with pollIntervalMs 5000 emits once after 5000 ms.
                timer.map(MultiCallback(SocialEmailLambdaDispatcher(28), 5))
            }

            5 -> (target as SocialEmailLambdaDispatcher).invoke(param1)
            6 -> (target as ConnectionStateHandler).accept(param1 as Boolean)
            7 -> (target as RetryDelayFunction).apply(param1 as io.reactivex.Flowable<Throwable>)
            // The dispatcher runs only for its side effect, and the branch returns true whatever
            // it produced.
            8 -> {
                (target as SocialEmailLambdaDispatcher).invoke(param1)
                true
            }

            9 -> (target as TransferLambda).invoke(param1)
            10 -> (target as aws.sdk.kotlin.runtime.config.retries.a).invoke(param1)
            11 -> (target as CheckFunction).let {
                it.apply(param1 as Boolean)
            }

            12 -> (target as CheckFunction).apply(param1 as Boolean)
            14 -> (target as PingPortHandler).accept(param1 as Throwable)

            15 -> Retry.registerCallback(target as RetryCallback, param1)

            16 -> Retry.unregisterCallback(target as RetryCallback, param1)

            // The result of apply is dropped and Unit is returned, unlike kind 12, which returns
            // the result.
            19 -> (target as CheckFunction).let {
                it.apply(param1 as Boolean)
                Unit
            }

            else -> {
                (target as CheckFunction).apply(param1 as Boolean)
            }
        } ?: Unit
    }

    override fun onActivityResult(param1: Any?) {
        when (kind) {
            17 -> {
                // Kind 17 maps each AuthError subtype to one ReviewAuthCallback method, and any
                // other subtype throws NoWhenBranchMatchedException. Other kinds pass the result,
                // which may be null, to CheckCardViewModel.
                val result = param1 as AuthError
                val callback = target as ReviewAuthCallback
                when (result) {
                    is ExceptionAuthError -> callback.onSuccess()
                    is AuthFailure -> callback.onError(result.message, result.throwable)
                    is NoAuthError -> callback.onCanceled()
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                (target as CheckCardViewModel).onAuthResult(param1 as AuthError?)
            }
        }
    }

    /**
     * This ignores kind: target is always cast to CheckFunction, and a non-Boolean value throws
     * ClassCastException.
     */
    override fun test(param1: Any): Boolean {
        return (target as CheckFunction).apply(param1 as Boolean)
    }
}
