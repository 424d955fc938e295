/*
 * Turns a passenger list and a list of seat and car pairs into booking seat objects, all built
 * once when the bean is constructed. Each seat pairs the car hash, seat number and shared train
 * hash with one passenger's details, reformatted birth date and checked options. The seats list
 * can then be read directly or through the one-way wrapper.
 */
package ua.renlalix.ap24v6.services.train.models

import java.text.SimpleDateFormat
import ua.renlalix.ap24v6.services.train.passenger.PassengerList
import ua.renlalix.core.logger.LoggerFactory

data class TrainTicketsBookingBean(
    private val passengerList: PassengerList,
    private val passengerCount: Int,
    private val action: String,
    private val bothWay: String,
    private var seatsWithHashList: ArrayList<Pair<String, String>>,
    private val trainHash: String) {

    val seats = arrayListOf<Seat>()

    init {
        // Index i reads both seatsWithHashList and passengerList.passengers, so each needs at
        // least passengerCount entries or init throws; a count of zero leaves seats empty.
        for (i in 0 until passengerCount) {
            // Each pair holds the seat number first and the car hash second
            val seat = Seat(
                carHash = seatsWithHashList[i].second,
                number = seatsWithHashList[i].first,
                trainHash = trainHash
            )

            val passenger = passengerList.passengers[i]

            // An empty documentNumber becomes a null studentCard rather than an empty string.
            seat.passenger = Seat.Passenger(
                birthDate = convertBirthday(passenger.birthDate),
                name = passenger.lastName,
                studentCard = if (passenger.documentNumber.isEmpty()) null else passenger.documentNumber,
                surname = passenger.firstName,
                typeId = passenger.passengerType.id.toString()
            )

            // Only items marked checked are kept.
            seat.transportations = passenger.seats.filter { it.checked }.mapTo(ArrayList()) { Seat.Transportation(typeId = it.id.toString()) }
            // Checked extras go in first, then checked services are appended to the same list.
            seat.services = passenger.extras.filter { it.checked }.mapTo(ArrayList()) { Seat.Service(id = it.id) }
            seat.services.addAll(passenger.services.filter { it.checked }.map { Seat.Service(id = it.id) })

            seats.add(seat)
        }
    }

    private fun convertBirthday(s: String): String? {
        // Example: "05.03.1990" parses as day.month.year and becomes "1990-03-05"; empty input
        // returns null without parsing.
        return if (s.isEmpty()) null else try {
            SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd.MM.yyyy").parse(s))
        } catch (e: Exception) {
            // A parse failure is logged and yields null, so a bad date never stops the booking
            // bean from being built.
            LoggerFactory.getInstance().e(e)
            null
        }
    }

    /**
     * Returns the same seats list, passed through the wrapper.
     */
    fun getBookingOnewaySeats() = BookingOnewaySeats(seats).seats

    data class Seat(
        private val carHash: String,
        private val number: String,
        private val trainHash: String) {

        var passenger: Passenger? = null
        var transportations = arrayListOf<Transportation>()
        var services = arrayListOf<Service>()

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

    data class BookingOnewaySeats(
        val seats: List<Seat>
    )
}
