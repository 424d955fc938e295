package ua.renlalix.ap24v6.services.train.forecast

import dynamic.components.elements.cards.Card
import java.io.Serializable
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean

/**
 * Sent as a Serializable under the navigation's data key; the fragment expects card to be non-null.
 */
class ForecastArgs(
        val bookingOneWay: TrainTicketsBookingOneWayBean,
        val card: Card?
) : Serializable
