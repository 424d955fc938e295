/*
 * Adapts a typed error callback to a Throwable handler; any other throwable type throws
 * ClassCastException.
 */
package ua.renlalix.ap24v6.services.transfer.card_sharing

import ua.renlalix.core.network.errors.QueryParamsResponseException

class ErrorFunWrapper(private val errorFun: (baseError: QueryParamsResponseException) -> Unit) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        errorFun(it as QueryParamsResponseException)
    }
}
