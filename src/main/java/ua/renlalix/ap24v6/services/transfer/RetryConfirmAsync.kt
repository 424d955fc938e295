/*
 * Re-runs a confirm on ConfirmRepository using RetryPaymentData. It locks the service and routes
 * its results to a J built from the same data. It then sets retryFlag from noDataInBasket and
 * emits a progress state before starting the check.
 */
package ua.renlalix.ap24v6.services.transfer

import aws.sdk.kotlin.runtime.auth.credentials.J
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.ScreenDataHolder
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentData

class RetryConfirmAsync(private val service: ConfirmRepository, private val unknownStatus: RetryPaymentData, private val callbacks: ScreenDataHolder) {
    suspend operator fun invoke() {
        val noDataInBasket = unknownStatus.noDataInBasket
        val resultCallback = J(service, unknownStatus, 19, callbacks)
        service.setLocked(true)
        // Set before the fetch below, so every state that fetch produces reaches the J instance.
        service.resultCallback = { state -> resultCallback.invoke(state) }
        service.retryFlag = noDataInBasket
        resultCallback.invoke(P2pProgressState())

        LoggerFactory.getInstance().t(service.logTag).d("retryConfirmAsync; noDataInBasket: $noDataInBasket")
        // Without basket data only the status can be checked; otherwise the confirm response is fetched again
        if (noDataInBasket) service.detectConfirmStatus() else service.fetchConfirmResponse()
    }
}
