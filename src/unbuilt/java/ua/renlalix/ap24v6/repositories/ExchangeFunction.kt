/*
 * Adapts two operations to one four-argument function, chosen by mode. Mode 0 builds a
 * CurrencyExchangeModel from the arguments and the owner and source beans. Any other mode forwards
 * to TrainTicketDetailViewModel.postSeatChooseScreen and returns its result.
 */
package ua.renlalix.ap24v6.repositories

import java.io.Serializable
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeModel
import ua.renlalix.ap24v6.currencyexchange.models.CurrencyExchangeBean
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.models.TrainTrip
import ua.renlalix.core.utils.safeLet

class ExchangeFunction(
    val owner: Any,
    val source: Serializable,
    val mode: Int
) : Function4<Any, Any, Any, Any, Any>{

    override fun invoke(
        p1: Any,
        p2: Any,
        p3: Any,
        p4: Any
    ): Any {
        return when (mode) {
            // The third value is p3 divided by p4, for example 80.0 / 2.0 = 40.0. A zero p4 gives
            // Infinity or NaN, not an exception.
            0 -> CurrencyExchangeModel(
                p1 as String,
                p2 as Double,
                (p3 as Double) / (p4 as Double),
                (owner as CurrencyExchangeBean).prevRateB,
                ccyB = (source as CurrencyExchangeBean).ccyB
            ).also {
                // it.pairwise() runs as an argument before safeLet, and also still returns the
                // model.
                safeLet(
                    owner.prevRateA,
                    owner.prevRateB,
                    it.pairwise()
                )
            }
            else -> TrainTicketDetailViewModel.postSeatChooseScreen(
                owner as TrainTicketDetailViewModel,
                source as TrainTrip,
                p1 as List<String>,
                p2 as String,
                p3 as String,
                p4 as Int
            )
        }
    }
}
