package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.repository

import io.reactivex.Single
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.magiccheckout.model.PromoSelectBean
import ua.renlalix.core.network.NetworkApi

/** The magic checkout promo requests. */
interface MagicCheckoutRepository {
    /** Reports that the promo's link is opened. */
    fun promoLink(promoId: Int): Single<Any>

    /** Sends the promo code of [promoId] to [email]. */
    fun sendEmail(email: String, promoId: Int): Single<Any>

    /** Picks another offer; the answer is the promo that replaces the shown one. */
    fun selectOffer(promoId: String): Single<PromoSelectBean>
}

/**
 * Sends the requests through the app's network layer with the checkout [key], as the older
 * MagicCheckoutInfoRequest does.
 */
class MagicCheckoutApiRepository(private val key: String, private val api: NetworkApi) : MagicCheckoutRepository {

    private fun params(promoId: Any, vararg extra: Pair<String, Any>): Map<String, Any> =
        mapOf("key" to key, "promo_id" to promoId.toString()) + extra

    override fun promoLink(promoId: Int): Single<Any> =
        api.post<Any>("magiccheckout_promo_link", bodyParams = params(promoId))

    override fun sendEmail(email: String, promoId: Int): Single<Any> =
        api.post<Any>("magiccheckout_send_promo", bodyParams = params(promoId, "email" to email))

    override fun selectOffer(promoId: String): Single<PromoSelectBean> =
        api.post<PromoSelectBean>("magiccheckout_get_select_promo", bodyParams = params(promoId))
}
