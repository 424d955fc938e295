/*
 * Adapts one auth outcome interface to several kinds of receiver, chosen by the kind number given
 * at construction. The callbacks cast target to the type their kind expects: 0 an
 * InAppReviewManager, 1 an RxJava SingleEmitter, 2 a no-argument lambda, any other value a
 * DataHolder. A target that does not match its kind fails with ClassCastException when a callback
 * that casts it arrives.
 */
package ua.renlalix.ap24v6.inappreview

import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.utils.AppUpdatePrefs
import ua.renlalix.confirmcore.shared.RemoteLogger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.errors.AuthCancelException
import ua.renlalix.core.network.errors.AuthErrorException
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.DataHolder
import ua.renlalix.p24core.auth.AuthCallback

class ReviewAuthCallback(val target: Any, val kind: Int) : AuthCallback {

    private fun clearState() {}
    private fun releaseState() {}

    override fun onSuccess() {
        when (kind) {
            0 -> {
                val m = target as InAppReviewManager
                // The pending request is posted once, and the flag is cleared first so a later
                // success does not repeat it; the remote log records the showing.
                if (m.showRateFormAfterSessionRestore) {
                    m.showRateFormAfterSessionRestore = false
                    m.reviewRequested.postValue(Unit)
                    RemoteLogger.create(ServiceLocator.getConfirmService()).send(null, "in_app_review")
                }
            }
            1 -> {
                val emitter = target as io.reactivex.SingleEmitter<Any>
                emitter.onSuccess(Unit)
            }
            2 -> {
                val action = target as () -> Unit
                action.invoke()
            }
            else -> {
                // Kind 3 and any other value take this branch; progress is stopped, then the
                // success callback, the success LiveData and the finish callback fire in that
                // order.
                AppUpdatePrefs.setNeedShowSnackBar(true)
                val dataHolder = target as DataHolder
                dataHolder.progress?.postValue(false)
                dataHolder.successCallback?.invoke()
                dataHolder.success?.postValue(Unit)
                dataHolder.onFinishCallback?.invoke()
            }
        }
    }

    override fun onError(message: Message, e: Throwable?) {
        when (kind) {
            0 -> {
                LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Сняли 50 очков за ошибку")
                val m = target as InAppReviewManager
                LoggerFactory.getInstance().t("IN_APP_REVIEW_LOGS").d("Общее кол-во баллов ${m.summaryScores}")
                // This costs the manager 50 points under the usual addScores rules, so it is
                // ignored for a dead session, during the 90-day wait or at the -200 floor.
                m.applyEvent(ErrorEvent)
            }
            1 -> {
                val emitter = target as io.reactivex.SingleEmitter<Any>
                val authException = AuthErrorException(message, e, message.getMessageString(W3.a()))
                emitter.onError(authException)
            }
            2 -> Unit
            else -> {
                val dataHolder = target as DataHolder
                dataHolder.progress?.postValue(false)

                // A Message.Empty with no cause skips error parsing, so only progress and the two
                // callbacks react.
                if (message !is Message.Empty || e != null) {
                    dataHolder.errorManager.parseError(
                        AuthErrorException(message, e, message.getMessageString(W3.a()))
                    )
                }
                dataHolder.onFinishCallback?.invoke()
                dataHolder.errorCallback?.invoke()
            }
        }
    }

    override fun onCanceled() {
        when (kind) {
            0 -> Unit
            1 -> {
                val emitter = target as io.reactivex.SingleEmitter<Any>
                // Subscribers see cancellation as an error, with AuthCancelException telling it
                // apart from AuthErrorException.
                emitter.onError(AuthCancelException())
            }
            2 -> Unit
            else -> {
                val dataHolder = target as DataHolder
                dataHolder.progress?.postValue(false)
                dataHolder.cancel?.postValue(Unit)
                dataHolder.cancelCallback?.invoke()
                dataHolder.errorManager.parseError(AuthCancelException())
                dataHolder.onFinishCallback?.invoke()
            }
        }
    }
}
