package ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm

import android.os.Bundle
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.services.scanner.CallbackAdapter
import ua.renlalix.p24core.auth.LauncherProvider
import unnamed.AuthViewModel
import unnamed.ConfirmFlowFactory

/**
 * Shared confirm step. The confirm's outcome (a ConfirmEventWithArgs) goes to the confirm-event
 * handler (CallbackAdapter.handleResult): a registered callback gets the result and the confirm's
 * arguments; without one, a cancel opens the decline result screen.
 */
abstract class BaseBasketConfirm(
    val payHelper: BasketConfirmHelper,
     val callback: ((ConfirmResult, Bundle?) -> Unit)?
) : LauncherProvider {

    val resultHolder: AuthViewModel =
        ConfirmFlowFactory(1) { event: Any? ->
            CallbackAdapter(this, 0).handleResult(event!!)
        }.createRetryRequest()

    override fun getActivityResultLaunchers(): List<AuthViewModel> = listOf(resultHolder)
}
