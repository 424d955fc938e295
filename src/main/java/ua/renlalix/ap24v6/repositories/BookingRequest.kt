/*
 * Holds the body of a one-way booking request, with Gson field names taken from the SerializedName
 * annotations. It gives the request value semantics: equals, hashCode and toString all cover the
 * same three fields, which are the fixed action, the bothWay text and the seat list.
 */
package ua.renlalix.ap24v6.repositories

import com.google.gson.annotations.SerializedName
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingBean

class BookingRequest(
    bothWay: String,
    seats: List<TrainTicketsBookingBean.Seat>
) {
    @SerializedName("action")
    private val action: String = "bookingOneWay"

    @SerializedName("bothWay")
    private val bothWay: String = bothWay

    @SerializedName("seats")
    private val seats: List<TrainTicketsBookingBean.Seat> = seats

    /**
     * Mixes the fields in the same order that equals compares them, so equal requests hash alike.
     */
    override fun hashCode(): Int = (action.hashCode() * 31 + bothWay.hashCode()) * 31 + seats.hashCode()

    override fun toString(): String = "Booking(action=$action, bothWay=$bothWay, seats=$seats)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BookingRequest) {
            return false
        }
        if (action != other.action) {
            return false
        }
        if (bothWay != other.bothWay) {
            return false
        }
        if (seats != other.seats) {
            return false
        }
        return true
    }
}
