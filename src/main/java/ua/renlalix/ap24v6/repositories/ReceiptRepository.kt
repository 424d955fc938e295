package ua.renlalix.ap24v6.repositories

import io.reactivex.Completable
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.NetworkRequest

/** Receipts of archived payments. */
class ReceiptRepository {

    /** Asks the server to mail the receipt of the payment with this reference to the address. */
    fun sendReceiptToEmail(moduleReference: String, email: String): Completable {
        val params = mapOf("paymentReference" to moduleReference, "email" to email)
        return NetworkConfig.networkApi.networkConfiguration
            .get(NetworkRequest("archive/sendEmail", null, params))
            .ignoreElement()
    }
}
