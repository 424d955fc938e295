/*
 * Builds the purchase summary for the forecast screen. When the view model is constructed, init
 * sets one PurchaseData in purchaseData, which the fragment observes. That PurchaseData combines
 * fixed train, date, ticket count and sum strings with the card passed in.
 */
package ua.renlalix.ap24v6.services.train.forecast

import dynamic.components.elements.cards.Card
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.p24core.activity.BaseP24ViewModel

class TrainTicketsForecastViewModel(
        private val bookingOneWay: TrainTicketsBookingOneWayBean,
        private val card: Card,
) : BaseP24ViewModel() {

    private val trainTicketsRepository = ServiceLocator.getLocalStore()

    val purchaseData = SingleLiveData<PurchaseData>()

    init {
        // Initializers run in declaration order, so purchaseData already exists when initUI
        // assigns its value.
        initUI()
    }

    private fun initUI() {
        purchaseData.value = PurchaseData(
                train = "733Ш\nПокровск → \n + Киев-Пассажирский",
                departure = "12.12.2019",
                arrival = "12.21.2019",
                ticketCount = "2",
                card = card, sum = "1234"
        )
    }

    fun makePayment() {

    }

    /**
     * Every field except card is a display string, not a parsed number or date.
     */
    class PurchaseData(
            val train: String,
            val departure: String,
            val arrival: String,
            val ticketCount: String,
            val card: Card,
            val sum: String
    )
}
