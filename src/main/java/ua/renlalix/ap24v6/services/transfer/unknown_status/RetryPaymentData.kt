/*
 * Serializable record of a basket payment attempt: the path, params, optional add result, an
 * empty-basket flag and any caught error.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import java.io.Serializable

import ua.renlalix.ap24v6.services.transfer.BasketAddResult

data class RetryPaymentData(
        val path: String,
        val params: Any?,
        val addPaymentRes: BasketAddResult?,
        val noDataInBasket: Boolean,
        val error: Exception?
) : Serializable
