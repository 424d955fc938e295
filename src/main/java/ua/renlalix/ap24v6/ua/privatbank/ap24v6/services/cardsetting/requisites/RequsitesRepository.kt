package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import ua.renlalix.ap24v6.services.cardsetting.requisites.model.RequisitesInfo
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.helpers.ParamsHolder

/**
 * Asks the "requisites" service for the requisites of a card.
 */
class RequsitesRepository {
    fun loadRequisites(cardId: String): Single<RequisitesInfo> {
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val type = RequisitesInfo::class.java
        return n0.h(netApi, type, ParamsHolder("requisites", null, mapOf("cardId" to cardId)), null, type)
            .map { body -> netApi.parser.parseByType<RequisitesInfo>(body, type) }
    }
}
