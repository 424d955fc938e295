/*
 * Builds train ticket booking data when it is constructed. It pairs each of the first
 * passengerCount passengers with the seat at the same index and turns that passenger's details and
 * selected options into a Seat. Each Seat holds its car hash and seat number, the shared train
 * hash, a Passenger record, and the chosen transportations and services. The seats list is filled
 * once in init, and bookingOnewaySeats returns it.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import core.base.common.tracking.ErrorReporter
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.PassengerInfo
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.TrainPassengerList
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.passenger.services.PassengerServiceOption
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean

@Suppress("PropertyName", "UNCHECKED_CAST")
data class TrainTicketsBookingBean @SuppressLint("SimpleDateFormat") constructor(
    private val passengerList: TrainPassengerList,
    private val passengerCount: Int,
    private val action: String,
    private val bothWay: String,
    private var seatsWithHashList: ArrayList<Triple<String, String, TrainPlaceDataBean>>,
    private val trainHash: String
) {

    val seats = ArrayList<Seat>()

    data class BookingOnewaySeats(
        val seats: List<Seat>
    )

    /**
     * Wraps seats in BookingOnewaySeats and returns that same list object, not a copy.
     */
    val bookingOnewaySeats: List<Seat>
        get() = BookingOnewaySeats(seats).seats

    data class Seat(
        private val carHash: String,
        private val number: String,
        private val trainHash: String
    ) {
        var passenger: Passenger? = null
        var transportations = ArrayList<Transportation>()
        var services = ArrayList<Service>()

        class Passenger(
            val birthDate: String?,
            val name: String,
            val studentCard: String?,
            val surname: String,
            val typeId: String
        )

        data class Transportation(
            val typeId: String
        )

        data class Service(
            val id: Int
        )
    }

    init {
        // Passenger i takes the Triple at index i, so seatsWithHashList throws
        // IndexOutOfBoundsException if it has fewer than passengerCount entries.
        for (pass in 0 until passengerCount) {
            // The Triple's second value becomes the car hash and its first the seat number, in the
            // order of Seat's parameters.
            val seat = Seat(
                seatsWithHashList[pass].second,
                seatsWithHashList[pass].first,
                trainHash
            )

            val passengerInfo: PassengerInfo = passengerList[pass]
            // An empty student card is stored as null, and the type id is stored as its string
            // form.
            val ticketPassenger = Seat.Passenger(
                convertBirthday(passengerInfo.birthDate),
                passengerInfo.name,
                if (passengerInfo.studentCard.isEmpty()) null else passengerInfo.studentCard,
                passengerInfo.surname,
                passengerInfo.type.id.toString()
            )
            seat.passenger = ticketPassenger
            val transportations = ArrayList(
                passengerInfo.transportOptions.filter { it.isSelected() }
                    .map { Seat.Transportation(it.id.toString()) })
            seat.transportations = transportations
            val services = ArrayList(
                passengerInfo.serviceOptions.filter { it.isSelected() }.map { Seat.Service(it.id) })
            seat.services = services
            // Selected extra options are appended after the selected service options in one
            // services list, with no duplicate check.
            seat.services.addAll(passengerInfo.extraOptions.filter { option: PassengerServiceOption -> option.isSelected() }
                .map { Seat.Service(it.id) })
            seats.add(seat)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun convertBirthday(bday: String): String? {
        if (bday.isEmpty()) {
            return null
        }
        try {
            val sdf = SimpleDateFormat("dd.MM.yyyy")
            val date = sdf.parse(bday)
            val sdf2 = SimpleDateFormat("yyyy-MM-dd")
            return sdf2.format(date)
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)
        }

        return null
    }
}
