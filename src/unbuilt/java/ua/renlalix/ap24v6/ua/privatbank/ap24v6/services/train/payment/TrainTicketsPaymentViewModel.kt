/*
 * Drives the train-ticket payment screen, exposing order details, totals, the contact email and a
 * countdown through LiveData and SingleLiveEvent fields that the screen observes. Construction
 * posts the countdown's length and tick interval; the screen then calls initUI once and feeds
 * onTick and onFinish. A payment goes through makePayment, which validates the email and card
 * inputs, stores the email and submits a pay request. The returned ref goes to ConfirmManager, and
 * a confirmed payment becomes an archive order published on openArchiveData. Session-expiry and
 * maintenance errors from the request become ScreenState.Error values on screenStateData.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.payment

import android.content.Context
import androidx.lifecycle.MutableLiveData
import dynamic.components.ValidatableComponent
import dynamic.components.elements.cards.Card
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order.Ticket
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order.Train
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order.Transportation
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel.ScreenState
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsBookingOneWayBean.OrdersDetail
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.models.TrainTicketsPassengerUserInfoBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose.models.TrainPlaceDataBean
import ua.renlalix.confirm.manager.ConfirmManager
import ua.renlalix.confirm.manager.ConfirmResultListener
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.cards.ui.CardData

class TrainTicketsPaymentViewModel(
    internal val bookingOneWay: TrainTicketsBookingOneWayBean,
    private val carInfo: TrainPlaceDataBean,
    private val userInfo: TrainTicketsPassengerUserInfoBean
) : TrainTicketBaseViewModel() {

    /**
     * Posted once during construction as total duration and tick interval in milliseconds:
     * 1,200,000 and 1,000.
     */
    val startTimerData = SingleLiveEvent<Pair<Long, Long>>()

    val finishTimerTask: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Filled only by onTick, which always supplies a non-null flag; before the first tick the
     * value is unset.
     */
    val timerData = MutableLiveData<Pair<String, Boolean?>>()//time and isLaw minute

    val orderData: SingleLiveEvent<List<OrdersDetail>> = SingleLiveEvent()

    val guarrantyData = SingleLiveEvent<GuarantyData>()

    val isGuarrantyCheckedData = SingleLiveEvent<Boolean>()

    val totalAmtData: SingleLiveEvent<String> = SingleLiveEvent()
    val emailData: SingleLiveEvent<String> = SingleLiveEvent()

    val openPartPayment = SingleLiveEvent<TrainTicketsBookingOneWayBean>()
    val openForecast = SingleLiveEvent<Pair<TrainTicketsBookingOneWayBean, Card?>>()
    val openArchiveData = SingleLiveEvent<Pair<TrainTicketsArchivePackBean.Order, String>>()
    /**
     * Sum of all order-detail prices as a Double, e.g. prices 120.5 and 80 give 200.5.
     */
    val minCardAmountData = SingleLiveEvent<Double>()

    /**
     * Written with postValue from the handler built in extendErrorManager, so it can be updated
     * off the main thread.
     */
    val screenStateData = MutableLiveData<ScreenState.Error>()

    init {
        startTimerData.value =
            Pair(TimeUnit.MINUTES.toMillis(20), TimeUnit.SECONDS.toMillis(1))
    }

    /**
     * Generated once per view model instance, so every pay request made from the same instance
     * sends the same id.
     */
    private var requestId: String = getUniqueRequestId()

    private fun getUniqueRequestId() = UUID.randomUUID().toString() + ":" +
            System.currentTimeMillis().toString()

    class GuarantyData(
        var enabled: Boolean = false,
        var state: Boolean,
        var startDate: String,
        var endDate: String,
        var price: String
    )

    private fun initGuarrantyData() {
    }

    private fun initOrderData() {
        val ordersDetails = bookingOneWay.ordersDetails
        orderData.value = ordersDetails
        minCardAmountData.value = ordersDetails.sumByDouble { it.price.toDouble() }
    }

    private fun initTotalAmtData() {
        var additionalCost = 0.0

        // The total comes from bookingOneWay.orders, while the pay request and minCardAmountData
        // use ordersDetails prices. BigDecimal.valueOf goes through Double.toString, so sums 120.5
        // and 80.0 add to exactly 200.5.
        val totalOrderSum = bookingOneWay.orders.fold(BigDecimal.ZERO) { acc, order -> acc + BigDecimal.valueOf(order.sum) }

        if (orFalse(isGuarrantyCheckedData.value)) {
            // the guarantee currently adds nothing to the total
            additionalCost = 0.0
        }

        // The BigDecimal is turned back into a Double for display, so a whole total prints with
        // one decimal, e.g. "200.0" followed by the currency string.
        totalAmtData.value = "${(totalOrderSum + BigDecimal.valueOf(additionalCost)).toDouble()} ${getString(R.string.currency_uah)}"
    }

    private fun initTripInfo() {
        val longSdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val dateSdf = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        // the formatted departure date is not stored anywhere
        dateSdf.format(longSdf.parse(bookingOneWay.ordersDetails[0].train.passengerDepartureDate))
    }

    private fun makePaymentRequest(card: CardData?, onAnotherCard: Boolean) {
        // A null card makes the call a no-op. With onAnotherCard the card is sent as token and
        // cardRef with a null cardId; otherwise only cardId is sent. The amount is the BigDecimal
        // sum of ordersDetails prices in plain notation, and a null email is sent as an empty
        // string.
        card?.let { cardData ->
            startRequest(
                RepositoryProvider.trainTickets().createPayRequest(
                    if (onAnotherCard) null else cardData.cardId,
                    if (onAnotherCard) cardData.token else null,
                    if (onAnotherCard) cardData.cardRef else null,
                    bookingOneWay.ordersDetails.fold(BigDecimal.ZERO) { acc, detail -> acc + BigDecimal(detail.price) }.toPlainString(),
                    userInfo.email ?: "",
                    requestId
                ),
                {
                    // Runs on a successful pay request with the response's ref; only onSuccess
                    // produces output, while cancel, error and timeout leave every LiveData field
                    // as it was.
                    ConfirmManager.confirm(App.getAppContext(), it.ref, object : ConfirmResultListener {
                        override fun onCancel() {}

                        override fun onError(message: NetworkError) {}

                        override fun onStartInit() {}

                        override fun onStopInit(): Context = App.getAppContext()

                        override fun onSuccess(dataJson: String) {
                            val tickets = mutableListOf<Ticket>()
                            val trains = mutableListOf<Train>()
                            val transportations = mutableListOf<Transportation>()

                            // Each ticket is tagged with the car of the order it belongs to,
                            // because the archive order keeps tickets from all orders in one flat
                            // list.
                            bookingOneWay.ordersDetails.forEach {
                                it.tickets.forEach { ticket ->
                                    ticket.car = it.car
                                    tickets.add(ticket)
                                }
                            }

                            bookingOneWay.ordersDetails.forEach {
                                // Orders with null or empty transportations are skipped; the rest
                                // are appended in ordersDetails order.
                                if (!it.transportations.isNullOrEmpty()) {
                                    transportations.addAll(it.transportations as ArrayList<Transportation>)
                                }
                            }

                            bookingOneWay.ordersDetails.forEach {
                                // One train per order detail, in the same order as ordersDetails.
                                trains.add(it.train)
                            }

                            val order = TrainTicketsArchivePackBean.Order(
                                tickets = tickets,
                                trains = trains,
                                transportations = transportations
                            )
                            // Here it is the pay response, not a loop item, so the archive screen
                            // gets the same ref that was confirmed.
                            openArchiveData.value = Pair(order, it.ref)
                        }

                        override fun onTimeoutError() {}
                    })
                },
                extendErrorManager(errorManager, screenStateData)
            )
        }
    }

    fun initUI() {
        // Runs first: an empty ordersDetails throws IndexOutOfBoundsException and a departure date
        // not matching yyyy-MM-dd HH:mm throws ParseException before any other screen data is set.
        initTripInfo()
        initOrderData()
        initTotalAmtData()
        initGuarrantyData()
        initEmail()
    }

    private fun initEmail() {
        val email = userInfo.email.orEmpty()
        // Lowercased with the default locale for display only; userInfo.email keeps its original
        // case.
        emailData.value = email.toLowerCase()
    }

    fun isGuarrantyChecked(isChecked: Boolean) {
        isGuarrantyCheckedData.value = isChecked
        // Recomputes the displayed total at once so it follows the new checkbox state.
        initTotalAmtData()
    }

    fun makePayment(
        etEmail: ValidatableComponent<String>,
        dcCard: ValidatableComponent<CardData>,
        card: CardData?,
        onAnotherCard: Boolean
    ) {
        // The && short-circuits, so the card component is validated only when the email passes;
        // nothing is sent if either check fails.
        if (etEmail.validate() && dcCard.validate()) {
            // Stored first because makePaymentRequest reads the email from userInfo, not from the
            // component.
            userInfo.email = etEmail.getData()
            makePaymentRequest(card, onAnotherCard)
        }
    }

    fun onFinish() {
        // Emits a single event; the view model itself does nothing else when the countdown ends.
        finishTimerTask.value = Unit
    }

    fun onTick(millisUntilFinished: Long) {
        // The remaining milliseconds are formatted as a Date in the default time zone, keeping
        // only minutes and seconds. With a whole-hour offset, 65,000 ms gives "01:05" with the
        // flag false, and 60,000 ms gives "01:00" with it true because the check is inclusive.
        val sdf = SimpleDateFormat("mm:ss")
        val date: String = sdf.format(Date(millisUntilFinished))
        val isLastMinute: Boolean =
            TimeUnit.MINUTES.toMillis(1) >= millisUntilFinished
        timerData.value = Pair(date, isLastMinute)
    }

    fun openPartPayment() {
        // Hands over the whole booking, not only the selected orders.
        openPartPayment.value = bookingOneWay
    }

    fun setUserEmail(email: String) {
        // Replaces the email sent by the next pay request; setEmail writes the same field.
        userInfo.email = email
    }

    fun setEmail(email: String) {
        userInfo.email = email
    }

    companion object {
        fun extendErrorManager(
            errorManager: ErrorManager,
            screenStateData: MutableLiveData<ScreenState.Error>,
        ): ErrorManager{
            // Only NetworkResponseErrorException is inspected. Session expiry is checked before
            // maintenance, so a code matching both gives SESSION_EXPIRED, and any other error
            // posts nothing to screenStateData here.
            return errorManager.extend {
                handleError { error ->
                    if (error is NetworkResponseErrorException) {
                        if (RepositoryProvider.trainTickets()
                                .isSessionExpired((error).errorCode)) {
                            screenStateData.postValue(ScreenState.Error(
                                ScreenState.Error.Reason.SESSION_EXPIRED,
                                NetworkError.ResourceButtonText(R.string.train_session_expired_description_min)
                            ))
                        } else if (RepositoryProvider.trainTickets()
                                .isMaintenance((error).errorCode)) {
                            // The maintenance state carries the server's message, or an empty
                            // string when it is null.
                            screenStateData.postValue(ScreenState.Error(
                                ScreenState.Error.Reason.MAINTENANCE,
                                NetworkError.MessageError((error).errorMessage.orEmpty())
                            ))
                        }
                    }
                }
            }
        }
    }
}
