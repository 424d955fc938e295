/*
 * Works as a single function object that performs one step of the credit-limit repository's
 * reactive chains, where the step is fixed by id at construction. The results are untyped, so
 * callers must cast them to the Flowable, Unit or Single that each step produces.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit

import io.reactivex.Flowable
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24v6.repositories.ForwardingFunction
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.model.AdditionalInfoResponse
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitResponse
import ua.renlalix.core.network.errors.HttpException

class CreditLimitRxMapper(
    private val owner: CreditLimitRepositoryImpl,
    private val id: Int
) : (Any?) -> Any? {
    // id selects the step: 0 retry handler, 1 brands cache, 2 retry delay, else response check
    override fun invoke(`object`: Any?): Any? = when (id) {
        // Each item is flat-mapped through a ForwardingFunction that wraps a new id-2 mapper and
        // the value 15, and the result is cast to a Publisher.
        0 -> (`object` as Flowable<*>).flatMap { ForwardingFunction(CreditLimitRxMapper(owner, 2), 15).apply(it) as org.reactivestreams.Publisher<*> }
        1 -> {
            // Replaces the owner's cached brand list and sets it to null when the response or its
            // brands are absent.
            owner.cachedItems = (`object` as AdditionalInfoResponse).brands?.brands
            Unit
        }
        // Emits one empty string after 2000 ms.
        2 -> Flowable.just("").delay(2000, TimeUnit.MILLISECONDS)
        else -> with(`object` as CreditLimitResponse) {
            // A response without messageObj becomes a Single error with HTTP 404, so the chain
            // fails instead of passing on an incomplete response.
            if (messageObj == null)
                io.reactivex.Single.error<CreditLimitResponse>(
                    HttpException(
                        HttpURLConnection.HTTP_NOT_FOUND,
                        ""
                    )
                )
            else
                io.reactivex.Single.just(this)
        }
    }
}
