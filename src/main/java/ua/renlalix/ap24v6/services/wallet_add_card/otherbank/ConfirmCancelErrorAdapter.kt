/*
 * Wraps a ConfirmCancelException handler as a Throwable callback, casting each error before
 * passing it on.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank

import ua.renlalix.core.network.errors.ConfirmCancelException

class ConfirmCancelErrorAdapter(private val errorFun: (ConfirmCancelException) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        errorFun(error as ConfirmCancelException)
    }
}
