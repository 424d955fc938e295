package ua.renlalix.ap24v6.servicenavigation

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.mlkit_vision_common.o4
import com.tekartik.sqflite.c
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2pState
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.utils.ScreenDataHolder

/**
 * One object serves several callbacks: func picks the branch, and each branch casts the captured
 * values to its own types, so a func paired with the wrong values fails with ClassCastException
 * only when invoked.
 */
class ServiceNavigationFunction(
    val `$viewModel`: Any?,
    val `$params`: Any?,
    val `$context`: Any?,
    val `$callback`: Any?,
    val func: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (func) {
            0 -> {
                val error = p1 as Throwable
                // On error the pending callback is removed and the progress dialog hidden before
                // the activity finishes, so neither outlives the failed screen.
                LoggerFactory.getInstance().e(error)
                (`$viewModel` as Handler).removeCallbacks(`$params` as c)
                (`$context` as ProgressDialogController).hideProgressDialog()
                val activity = `$callback` as AppCompatActivity
                activity.finish()
                o4.c(activity, error.message)
                return Unit
            }
            3 -> {
                val state = p1 as P2pState
                // $context is passed through uncast.
                ConfirmRepository.handleResult(
                    `$viewModel` as ConfirmRepository,
                    `$params` as String,
                    `$context`,
                    state,
                    `$callback` as ScreenDataHolder
                )
                return Unit
            }
            // Only funcs 0 and 3 are built (P2pLoadSuspendLambda and the merged observers).
            else -> throw UnsupportedOperationException("func $func")
        }
    }
}
