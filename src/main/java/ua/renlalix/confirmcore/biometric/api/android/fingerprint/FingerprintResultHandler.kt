/*
 * Turns the outcomes of a fingerprint read into the events the dialog reacts to, with the branch
 * chosen by kind. Kinds 0 and 2 take a read result and emit FingerprintAuthenticated or
 * FingerprintHelp. On a failed read they emit FingerprintCancelled and post a task 200 ms later.
 * Kind 1 and any other kind treat the value as a Throwable, log it and pass it to the owner's
 * emitError.
 */
package ua.renlalix.confirmcore.biometric.api.android.fingerprint

import android.os.Handler

import com.mtramin.rxfingerprint.data.FingerprintResult

import dynamic.components.elements.edittext.DispatchRunnable as DelayedTask
import dynamic.components.utils.DispatchRunnable as DelayedAction

import io.reactivex.ObservableEmitter

import kotlin.NoWhenBranchMatchedException

import ua.renlalix.confirmcore.shared.logError

internal class FingerprintResultHandler(
    private val emitter: ObservableEmitter<Any>,
    private val owner : DecryptFingerprintAuth,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor, with the first two arguments swapped.
     */
    constructor(owner: DecryptFingerprintAuth, emitter: ObservableEmitter<Any>, kind: Int) : this(emitter, owner, kind)

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // The cast must match the kind; any other result type throws ClassCastException.
                val result = param as com.mtramin.rxfingerprint.data.a
                when (result.a) {
                    FingerprintResult.AUTHENTICATED -> {
                        emitter.onNext(FingerprintAuthenticated)
                    }
                    FingerprintResult.HELP -> {
                        emitter.onNext(FingerprintHelp(result.c, result.b))
                    }
                    FingerprintResult.FAILED -> {
                        // FingerprintCancelled goes out at once. The follow-up task runs 200 ms
                        // later on the calling thread's Looper.
                        emitter.onNext(FingerprintCancelled)
                        Handler().postDelayed(
                            DelayedTask(28, owner, emitter),
                            200L
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                val e = param as Throwable
                val logger = owner.errorLogger
                // Kind 1 logs under dec_data_1 and the fallback branch under dec_data_2. So kind 3
                // from DecryptFingerprintAuth is logged as dec_data_2.
                logger.logError("dec_data_1", e)
                owner.emitError(e,emitter)
            }

            2 -> {
                // Kind 2 differs from kind 0 only in the result type and in the task posted after
                // a failure, which also receives the result.
                val result = param as com.mtramin.rxfingerprint.data.b
                when (result.a) {
                    FingerprintResult.AUTHENTICATED -> {
                        emitter.onNext(FingerprintAuthenticated)
                    }
                    FingerprintResult.HELP -> {
                        emitter.onNext(FingerprintHelp(result.c, result.b))
                    }
                    FingerprintResult.FAILED -> {
                        emitter.onNext(FingerprintCancelled)
                        Handler().postDelayed(
                            DelayedAction(result, owner, 17, emitter),
                            200L
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val e = param as Throwable
                val logger = owner.errorLogger
                logger.logError("dec_data_2", e)
                owner.emitError(e,emitter)
            }

        }
    }
}
