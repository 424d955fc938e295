/*
 * Describes one page of the order archive as Gson maps it. The JSON key "payments" fills orders,
 * status and message come from keys of the same name, and the page numbers are kept as strings.
 * Each Order holds its tickets, trains and extra transportations, and it shows as a list row of
 * type ORDER. Validity is checked from the top down: Order.isValid asks every Ticket.isValid and
 * then every Train.isValid, so one bad nested item rejects the whole order. Purchase progress is
 * held in the mutable state fields of the order and its tickets, which are changed in place.
 */
package ua.renlalix.ap24v6.services.train.archive

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ua.renlalix.ap24v6.services.train.models.IdWithNameBean

data class TrainTicketsArchivePackBean(
	@SerializedName("status")
	val status: String?,

	@SerializedName("payments")
	val orders: ArrayList<Order>?,
    val totalPages: String,
    val page: String,
	@SerializedName("message")
	val message: String?
) : Serializable {

	data class Order(
		val reference: String,
		val payer: Payer? = null,
		val payerCommission: Double,
		val price: Double,
		val sellDate: String = "",
		val tax: Double,
		@SerializedName("tickets")
		val nullableTickets: List<Ticket>?,
		val ticketsCount: Int,
		val trains: ArrayList<Train>,
		val transportations: ArrayList<Transportation>? = ArrayList(),
		val vendorCommission: Double,
		val insurancePrice: Double,
		var state: TicketStatus? = TicketStatus.BUYING
	) : ListItem, Serializable {

		/**
		 * Builds an order from tickets, trains and transportations alone. Reference and sellDate
		 * are empty, every money field is 0.0, state is BUYING and ticketsCount equals
		 * tickets.size, so three tickets give 3.
		 */
		constructor(
			tickets: List<Ticket>,
			trains: ArrayList<Train>,
            transportations: ArrayList<Transportation>
		) : this("", null, 0.0, 0.0, "", 0.0, tickets, tickets.size, trains, transportations, 0.0, 0.0, TicketStatus.BUYING)

		override val type get() = RowType.ORDER

		/**
		 * Returns nullableTickets, or an empty list when it is null, so callers can iterate
		 * without a null check.
		 */
		val tickets get() = nullableTickets ?: emptyList()

		/**
		 * Declared in the body rather than the constructor, so it takes no part in equals,
		 * hashCode, copy or toString of the data class.
		 */
		var isActive: Boolean = true

		/**
		 * A null state reads as BUYING, the same value the constructor uses as its default.
		 */
		fun getPurchasingState(): TicketStatus = state ?: TicketStatus.BUYING

		/**
		 * Sets state 4 on every ticket in place. When nullableTickets is null or empty, nothing
		 * changes, and the order's own state is never touched.
		 */
		fun completeModelAfterPurchasing() {
            tickets.forEach {
                it.state = 4
            }
		}

		data class Car(
			val number: String,
			val type: IdWithNameBean
		) : Serializable

		data class Payer(
			val card: String,
			val email: String,
			val fullName: String,
			val phone: String
		) : Serializable

		data class Ticket(
            val code: String?,
            val id: String,
			var car: Car?,
            var isReturnable: Boolean,
            val isElectronic: Boolean,
            val passenger: Passenger,
            val payerCommission: String,
            val insurancePrice: String?,
            val orderId: String?,
            var outerRef: String?,
            val digitalCode: String?,
            val price: String,
            val seat: Seat,
			@SerializedName("return")
			val returnData: Return?,
			val services: ArrayList<Service>? = ArrayList(),
			val transportations: ArrayList<Transportation>? = ArrayList(),
			var state: Int,
            val tax: String,
            val vendorCommission: String
		) : Serializable {

			// The order id of the ticket's train (Train.orderId) as a number, 0 when missing or not numeric
			val trainOrderId: Long get() = orderId?.toLongOrNull() ?: 0

			fun setTicketState(state: Int) {
				this.state = state
			}

            /**
             * A ticket passes only when every listed field is non-null. Code, insurancePrice,
             * orderId and digitalCode are nullable in the type, so a ticket with no digitalCode
             * fails here and makes Order.isValid false.
             */
            fun isValid(): Boolean =
                code != null &&
                id != null &&
                passenger != null &&
                payerCommission != null &&
                insurancePrice != null &&
                orderId != null &&
                digitalCode != null &&
                price != null &&
                seat != null &&
                tax != null &&
                vendorCommission != null

			data class Passenger(
				val name: String,
				val surname: String,
				val type: Type
			) : Serializable {

				data class Type(
					val id: String,
					val name: String,
					val birthDate: String?,
					val studentCard: String?
				) : Serializable
			}

			data class Return(
				val amount: Double,
				val code: String,
				val comment: String,
				val date: String,
				val id: Long,
				val requestDate: String,
				val ticketId: String
			) : Serializable

			data class Seat(
				val number: String
			) : Serializable

			data class Service(
				val id: Int,
				val name: String,
				val required: Boolean
			) : Serializable
		}

		/**
		 * The orderId here is a Long, whereas a Ticket carries its orderId as a string.
		 */
		data class Train(
			val arrivalStation: IdWithNameBean,
			val category: IdWithNameBean,
			@SerializedName("class_")
			val trainClass: IdWithNameBean,
			val departureStation: IdWithNameBean,
			val isAbroad: Boolean,
			val model: IdWithNameBean,
			val number: String,
			val passengerArrivalDate: String,
			val passengerArrivalStation: IdWithNameBean,
			val passengerDepartureDate: String,
			val passengerDepartureStation: IdWithNameBean,
			val speed: IdWithNameBean,
			val travelTime: Int,
			val orderId: Long,
            var orders: ArrayList<IdWithNameBean>? = ArrayList()
		) : Serializable {

            /**
             * True only when every listed station, date and descriptive field is non-null. The
             * fields travelTime, isAbroad, orderId and orders are not checked.
             */
            val isValid: Boolean
                get() = arrivalStation != null &&
                    category != null &&
                    trainClass != null &&
                    departureStation != null &&
                    model != null &&
                    number != null &&
                    passengerArrivalDate != null &&
                    passengerArrivalStation != null &&
                    passengerDepartureDate != null &&
                    passengerDepartureStation != null &&
                    speed != null
		}

		/**
		 * Nearly every field is nullable, and no isValid check covers transportations, so readers
		 * must handle missing values themselves.
		 */
		data class Transportation(
			val code: String?,
			val id: String,
			val isElectronic: Boolean?,
			val isPrintable: Boolean?,
			val isReturnable: Boolean?,
			val outerRef: String?,
			val payerCommission: String?,
			val price: String,
			val state: Int?,
			val tax: String?,
			val ticketId: String?,
			val type: Type,
			val vendorCommission: String?
		) : Serializable {

			data class Type(
				val id: Int,
				val name: String
			) : Serializable
		}

        /**
         * Checks run in order and stop at the first failure: first reference and tickets, then
         * each ticket, then each train.
         */
        fun isValid(): Boolean {
            val orderFieldsNotNull = reference != null && tickets != null
            if (!orderFieldsNotNull) return false
            // An empty tickets list passes, because all on an empty collection is true. The same
            // holds for trains below, so an order with no tickets and no trains is valid.
            val ticketsAreValid = tickets.all { it.isValid() }
            if (!ticketsAreValid) return false
            val order = trains != null && trains.all { it.isValid }
            if (!order) return false
            return true
        }
    }
}
