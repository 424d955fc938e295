/*
 * Wraps a TimeoutException handler as a Throwable callback, casting each error before handing it
 * over.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank

import java.util.concurrent.TimeoutException

class TimeoutErrorAdapter(private val errorFun: (TimeoutException) -> Unit) :
    Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        errorFun(error as TimeoutException)
    }
}
