/*
 * Builds a check request for the confirm/service/check path from a payment reference and returns
 * it as an RxJava Single of PaymentsResponse, optionally delayed. The reference goes into a JSON
 * body, the request is built with the MobiPayTypeToken type, and each result is then mapped before
 * it reaches the caller.
 */
package ua.renlalix.ap24v6.services.mobipay

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.core.network.helpers.ParamsHolder
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class CheckServiceRequest : MobipayRepository() {

    override fun requestPayment(
        ref: String,
        test: Boolean
    ): io.reactivex.Single<PaymentsResponse> {
        // Fails with IllegalStateException when j0.a is null, before any request is built.
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val map = n0.n("ref", ref)
        val api = JSONObject(netApi.parser.convertToJsonText(map))
        val type = MobiPayTypeToken().type
        val flow = n0.i(
            netApi,
            ParamsHolder("confirm/service/check", null, null, api),
            null,
            type
        )
        val w = flow.map(
            com.bumptech.glide.load.resource.bitmap.m(CreditLimitResponseParser(netApi, type, 25), 26)
        ) as io.reactivex.Single<PaymentsResponse>
        if (test) {
            // Run the check only after a two-second delay
            return io.reactivex.Single.timer(2L, TimeUnit.SECONDS)
                .flatMap { w }
        } else {
            return w
        }
    }
}
