package ua.renlalix.ap24v6.servicenavigation

import android.location.Location
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.internal.mlkit_vision_common.o4
import com.tekartik.sqflite.c
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.AdditionalDocumentViewModel
import ua.renlalix.ap24v6.services.shake_to_offer.SnakeToOfferListResponse
import ua.renlalix.ap24v6.services.shake_to_offer.search_for_offers.SearchForOffersViewModel
import ua.renlalix.ap24v6.services.transfer.CheckNameResult
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2pState
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.progress.ProgressDialogController
import ua.renlalix.core.utils.ScreenDataHolder

/**
 * One object serves five callbacks: func picks the branch, and each branch casts the captured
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
            1 -> {
                // Here $callback carries the message text, not a callback.
                val message = `$callback` as String
                val description = p1 as String
                return AdditionalDocumentViewModel.submitDocProvision(
                    `$viewModel` as AdditionalDocumentViewModel,
                    `$params` as String,
                    `$context` as String, message, description
                )
            }
            2 -> {
                val result = p1 as SnakeToOfferListResponse
                return SearchForOffersViewModel.onOffersListLoaded(
                    `$viewModel` as SearchForOffersViewModel,
                    `$params` as String,
                    `$context` as Location,
                    `$callback` as View.OnClickListener,
                    result
                )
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
            else -> {
                // Every func other than 0 to 3 lands here, not only 4.
                val result = p1 as CheckNameResult
                return P2pViewModel.onCheckRequestResult(
                    `$viewModel` as P2pViewModel,
                    `$params` as Pair<*, *>,
                    `$context` as String,
                    `$callback` as Function1<Any?, Any?>,
                    result
                )
            }
        }
    }
}
