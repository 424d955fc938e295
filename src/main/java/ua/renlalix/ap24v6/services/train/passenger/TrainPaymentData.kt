package ua.renlalix.ap24v6.services.train.passenger

import java.io.Serializable
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean

/**
 * Java serialization also requires bookingOneWay and every element of cards to be serializable.
 */
data class TrainPaymentData(val bookingOneWay: TrainTicketsBookingOneWayBean,
                            val userEmail: String?,
                            val cards: List<Any>) : Serializable
