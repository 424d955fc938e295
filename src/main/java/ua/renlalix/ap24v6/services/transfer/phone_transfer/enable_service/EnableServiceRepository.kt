package ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service

import io.reactivex.Single
import ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts.PhoneStatus

/**
 * The "p2mUsers" calls of the transfer by phone service (see P2mApi).
 */
class EnableServiceRepository {

    /** Whether transfers by phone are enabled for the client. */
    fun isServiceEnabled(): Single<Boolean> = getP2mFlag()

    /** Enables or disables transfers by phone to the card [cardId]; true when the server accepted. */
    fun setP2mFlag(cardId: String?, enable: Boolean): Single<Boolean> =
        ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.setP2mFlag(cardId, enable)

    /** The transfer-by-phone status of each of [phones]. */
    fun getContactsStatus(phones: List<String>): Single<List<PhoneStatus>> =
        phones.checkP2mUsers().map { it.phones }
}
