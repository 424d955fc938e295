// Stands in for helpers of an obfuscated library class: the refund request of a train ticket.
package com.google.android.gms.internal.mlkit_vision_common

import com.google.android.gms.internal.mlkit_common.n0
import io.reactivex.Single
import org.json.JSONObject
import ua.renlalix.ap24v6.repositories.ResponseMapper
import ua.renlalix.ap24v6.repositories.TrainArchiveRefundTicketTypeToken
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.services.train.archive_detailed.TrainTicketsArchiveRefundTicketBean
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.config.NetworkConfig
import ua.renlalix.core.network.helpers.ParamsHolder

object k4 {

    /**
     * Asks the train tickets service to return ticket ticketId of order orderId (the "returnOrder"
     * action); the reply names the refunded order, ticket and transportation. The request goes
     * through the repository's NetworkApi, or the shared one for any other repository.
     */
    @JvmStatic
    fun a(repository: Any?, ticketId: String, orderId: String): Single<TrainTicketsArchiveRefundTicketBean> {
        val api: NetworkApi = (repository as? TrainTicketsRepository)?.getApi() ?: NetworkConfig.networkApi
        val params = mapOf(
            "action" to "returnOrder",
            "orderId" to orderId,
            "ticketId" to ticketId
        )
        val body = JSONObject(api.parser.convertToJsonText(params))
        val type = TrainArchiveRefundTicketTypeToken().type
        val mapper = ResponseMapper(api, type, 6)
        return n0.i(api, ParamsHolder("traintickets/v2", null, null, body), null, type)
            .map { mapper(it) as TrainTicketsArchiveRefundTicketBean }
    }
}
