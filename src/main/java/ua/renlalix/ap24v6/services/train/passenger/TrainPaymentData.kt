/*
 * Serializable payment input holding the one-way booking, an optional user email and an untyped
 * card list.
 */
package ua.renlalix.ap24v6.services.train.passenger

import dynamic.components.elements.cards.Card
import java.io.Serializable
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean

/**
 * states keeps only the Card elements of cards, so a list with no Card entries yields an empty
 * list.
 */
data class TrainPaymentData(val bookingOneWay: TrainTicketsBookingOneWayBean,
                            val userEmail: String?,
                            val cards: List<Any>) : Serializable {

    /** The payment's cards, as its card view takes them. */
    val states: List<Card> get() = cards.filterIsInstance<Card>()
}
