/*
 * ViewModel for the train-ticket payment screen. It takes the booking and email from
 * TrainPaymentData and fills the screen's LiveData: countdown timer, order list, total, email and
 * guaranty flag. makePayment validates the card, posts a payment request and hands the returned
 * ref to the confirm flow. A successful confirmation is turned into an archive order and published
 * on openArchiveData. onBackPressed sends an order rejection and publishes returnData whatever the
 * outcome, while init starts observing the session state so that an EXPIRED state triggers the
 * restore-session launcher.
 */
package ua.renlalix.ap24v6.services.train.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.D4
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_text_common.P
import dynamic.components.ValidatableComponent
import dynamic.components.elements.cards.Card
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import unnamed.ConfirmFlowFactory
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmStarter
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.repositories.PayTypeToken
import ua.renlalix.ap24v6.repositories.PaymentRequest
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.StringToBeanMapper
import ua.renlalix.ap24v6.repositories.StringTypeToken
import ua.renlalix.ap24v6.repositories.TransformMapFunction
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order.Ticket
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order.Train
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order.Transportation
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel.ScreenState
import ua.renlalix.ap24v6.services.train.models.IdWithNameBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsBookingOneWayBean
import ua.renlalix.ap24v6.services.train.models.TrainTicketsPayBean
import ua.renlalix.ap24v6.services.train.passenger.TrainPaymentData
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.ui.CardInfo2
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionMarker
import ua.renlalix.p24core.sessiondata.SessionState
import ua.renlalix.p24core.sessiondata.SessionStateStore
import org.json.JSONObject

/**
 * sessionStateService is cast to SessionStateStore in observeSessionState, which init calls, so
 * the instance passed here must also implement SessionStateStore or construction throws
 * ClassCastException.
 */
class TrainTicketsPaymentViewModel(
    val data: TrainPaymentData,
    private val sessionStateService: SessionMarker = SessionDataProvider.getInstance(),
) : TrainTicketBaseViewModel(), RestoreSessionLauncherOwner, LauncherProvider {

    /**
     * Every field is a var, so a holder published on guarrantyData can be changed in place;
     * enabled defaults to false.
     */
    class GuarantyData(
        var enabled: Boolean = false,
        var state: Boolean,
        var startDate: String,
        var endDate: String,
        var price: String,
    )

    object ConfirmLaunchArgs {
        const val REF = "ref"
    }

    companion object {
        /**
         * Wraps the given manager with an anyError handler that reacts only to
         * NetworkResponseErrorException. The checks run in order (session expired, then
         * maintenance, then code "RAIL090") and the first match posts one ScreenState.Error; other
         * errors get no post from this handler. postValue lets this run off the main thread.
         */
        fun extendErrorManager(
            errorManager: ErrorManager,
            screenStateData: MutableLiveData<ScreenState.Error>
        ): ErrorManager = errorManager.extend {
            anyError { throwable ->
                if (throwable is NetworkResponseErrorException) {
                    if (ServiceLocator.getTrainTicketsRepository()
                            .isSessionExpiredError(throwable.errorCode)
                    ) {
                        screenStateData.postValue(
                            ScreenState.Error(
                                ScreenState.Error.Reason.SESSION_EXPIRED,
                                Message.Res(R.string.train_session_expired_description_min)
                            )
                        )
                    } else if (ServiceLocator.getTrainTicketsRepository()
                            .isMaintenanceError(throwable.errorCode)
                    ) {
                        // A null errorMessage becomes an empty plain message.
                        screenStateData.postValue(
                            ScreenState.Error(
                                ScreenState.Error.Reason.MAINTENANCE,
                                Message.Plain(throwable.errorMessage ?: "")
                            )
                        )
                    } else if (throwable.errorCode == "RAIL090") {
                        // HTML breaks are turned into newlines, e.g. "Name<br>Surname" becomes two
                        // lines.
                        screenStateData.postValue(
                            ScreenState.Error(
                                ScreenState.Error.Reason.INVALID_PASSENGERS_NAME,
                                Message.Plain((throwable.errorMessage ?: "").replace("<br>", "\n"))
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Assigned once in init from data and fixed for the ViewModel's lifetime.
     */
    private val bookingOneWay: TrainTicketsBookingOneWayBean

    /**
     * Seeded from data in init (null becomes ""), overwritten by makePayment and setUserEmail, and
     * read when the PaymentRequest is built.
     */
    private var userEmail: String

    /**
     * Fired after the order-rejection request started by onBackPressed, on success and on error
     * alike.
     */
    val returnData = SingleLiveData<Unit>()

    /**
     * The callback casts every event to ConfirmEventWithArgs, so any other event type throws. It
     * acts only when the launch bundle still carries REF and the event is ConfirmSuccess. This
     * same launcher is returned by getActivityResultLaunchers and passed to the confirm start in
     * handlePaymentResult.
     */
    private val confirmActivityResultLauncher =
        ConfirmFlowFactory(1) { event: Any? ->
            val data = event as ConfirmEventWithArgs
            data.arguments?.let {
                val ref = it.getString(ConfirmLaunchArgs.REF)
                val confirmCallbackEvent = data.confirmCallbackEvent
                if (ref != null && confirmCallbackEvent is ConfirmSuccess) {
                    // collect the paid tickets, their trains and transportations into an archive order
                    val tickets = HashSet<Ticket>()
                    val trains = HashMap<String, Train>()
                    val transportations = HashSet<Transportation>()
                    // Tickets and transportations are de-duplicated by their sets, and trains are
                    // de-duplicated by train number.
                    bookingOneWay.ordersDetails.forEach { orderDetailsItem ->
                        if (orderDetailsItem.transportations?.isNotEmpty() == true) {
                            transportations.addAll(orderDetailsItem.transportations)
                        }
                        // The first Train seen for a number is kept; later details with the same
                        // number only extend that entry's orders.
                        if (!trains.containsKey(orderDetailsItem.train.number))
                            trains[orderDetailsItem.train.number] = orderDetailsItem.train
                        orderDetailsItem.tickets.forEach { ticket ->
                            tickets.add(ticket.copy(car = orderDetailsItem.car))
                            // The train entry is replaced by a copy whose orders gain this
                            // ticket's id, with duplicates dropped. For example, tickets "12" and
                            // "13" on train "743" give orders [12, 13]. A non-numeric id yields
                            // IdWithNameBean(null).
                            trains[orderDetailsItem.train.number] =
                                trains[orderDetailsItem.train.number]!!.copy(
                                    orders = D4.a(
                                        (trains[orderDetailsItem.train.number]?.orders ?: emptyList())
                                            .plus(mutableListOf(IdWithNameBean(ticket.id.toIntOrNull())))
                                            .distinct()
                                    )
                                )
                        }
                    }
                    val order = TrainTicketsArchivePackBean.Order(
                        tickets.toList(),
                        ArrayList(trains.values),
                        ArrayList(transportations)
                    )
                    openArchiveData.value = Pair(order, ref)
                }
            }
        }.createRetryRequest()

    override val restoreSessionAuthLauncherHolder = AuthViewModelLauncher(this, null)

    /**
     * Only the confirm launcher is listed; restoreSessionAuthLauncherHolder is exposed separately.
     */
    override fun getActivityResultLaunchers(): List<AuthProvider> {
        return listOf(confirmActivityResultLauncher)
    }

    /**
     * A (total, interval) pair in milliseconds; init sets it to (1200000, 1000).
     */
    val startTimerData = SingleLiveData<Pair<Long, Long>>()
    val finishTimerTask = SingleLiveData<Unit>()

    /**
     * Holds the mm:ss text and the last-minute flag produced by onTick.
     */
    val timerData = MutableLiveData<Pair<String, Boolean>>()

    val orderData = SingleLiveData<List<TrainTicketsBookingOneWayBean.OrdersDetail>>()

    val guarrantyData = SingleLiveData<GuarantyData?>()
    val isGuarrantyCheckedData = SingleLiveData<Boolean>()

    val totalAmtData = SingleLiveData<String>()
    val emailData = SingleLiveData<String>()

    val openForecast = SingleLiveData<Pair<TrainTicketsBookingOneWayBean?, Card?>>()

    val openArchiveData = SingleLiveData<Pair<TrainTicketsArchivePackBean.Order, String>>()

    val screenStateData = MutableLiveData<ScreenState.Error>()

    /**
     * Generated once in init, so every payment request from this ViewModel, including repeated
     * makePayment calls, sends the same id.
     */
    private var requestId = ""

    /**
     * Joins a random UUID and the current epoch milliseconds with a colon.
     */
    private fun getUniqueRequestId(): String {
        val uuid = UUID.randomUUID()
        val currentMillis = System.currentTimeMillis()
        return "$uuid:$currentMillis"
    }

    init {
        bookingOneWay = data.bookingOneWay
        userEmail = data.userEmail.orEmpty()

        // configure payment screen (ticket) duration timer for 20 min with 1 SEC interval tick
        startTimerData.value = Pair(TimeUnit.MINUTES.toMillis(20), TimeUnit.SECONDS.toMillis(1))

        this.requestId = getUniqueRequestId()

        // Runs last in init, after bookingOneWay and userEmail are set.
        observeSessionState()
    }

    /**
     * Formats the remaining milliseconds as an instant in UTC so that only minutes and seconds
     * show. For example, 754000 gives "12:34", and 60000 gives "01:00" with the flag true.
     */
    fun onTick(millisUntilFinished: Long) {
        val formatter = SimpleDateFormat("mm:ss")
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val text = formatter.format(Date(millisUntilFinished))
        // true during the last minute
        val isMoreThanMinute = TimeUnit.MINUTES.toMillis(1) >= millisUntilFinished
        timerData.value = Pair(text, isMoreThanMinute)
    }

    /**
     * Only signals finishTimerTask; it leaves the booking untouched.
     */
    fun onFinish() {
        finishTimerTask.value = Unit
    }

    /** Opens the terms of the return guaranty in the browser. */
    fun openGuaranty() {
        val url = getString(R.string.train_ticket_payment_guaranty_link)
        W3.a().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * initTotalAmtData reads isGuarrantyCheckedData, which counts as false until
     * isGuarrantyChecked sets it.
     */
    fun initUI() {
        initTripInfo()
        initOrderData()
        initTotalAmtData()
        initEmail()
    }

    private fun initOrderData() {
        orderData.value = bookingOneWay.ordersDetails
    }

    /**
     * Adds each order's sum as a BigDecimal and converts back to Double, so 300.0 and 150.5 render
     * as "450.5" followed by the currency string.
     */
    private fun initTotalAmtData() {
        val sum = bookingOneWay.orders.fold(BigDecimal.ZERO) { acc, order -> acc + BigDecimal.valueOf(order.sum) }.toDouble()
        val total = if (isGuarrantyCheckedData.value.orFalse()) sum + 0 else sum
        totalAmtData.value = "$total ${getString(R.string.currency_uah)}"
    }

    /**
     * Only dcCard is validated; etEmail.data is stored without its own validate call. If the card
     * is invalid, nothing is sent.
     */
    fun makePayment(
        etEmail: ValidatableComponent<String>,
        dcCard: ValidatableComponent<CardInfo2>,
        c: CardInfo2?,
        needsToSaveCard: Boolean
    ) {
        val isValid = dcCard.validate()
        if (isValid) {
            userEmail = etEmail.data
            makePaymentRequest(c, needsToSaveCard)
        }
    }

    /**
     * Reads ordersDetails[0], so an empty list throws IndexOutOfBoundsException, and a departure
     * date not matching "yyyy-MM-dd HH:mm" throws ParseException.
     */
    private fun initTripInfo() {
        val formatterKey = "yyyy-MM-dd HH:mm"
        val formatter = SimpleDateFormat(formatterKey, Locale.getDefault())
        val formatterValueKey = "dd.MM.yyyy"
        val formatterValue = SimpleDateFormat(formatterValueKey, Locale.getDefault())
        bookingOneWay?.let {
            formatterValue.format(formatter.parse(it.ordersDetails[0].train.passengerDepartureDate))
        }
    }

    /**
     * A null card sends nothing. When needsToSaveCard is true, the number and expiry go out and
     * cardId is null; otherwise only cardId is sent.
     */
    private fun makePaymentRequest(c: CardInfo2?, needsToSaveCard: Boolean) {

        c?.let { card ->
            val repository = ServiceLocator.getTrainTicketsRepository()
            val cardId = if (needsToSaveCard) null else card.cardId
            val cardNumber = if (needsToSaveCard) card.number else null
            val cardExp = if (needsToSaveCard) card.expDate else null
            // The order details' prices are summed, keeping their two decimals (e.g. "300.00" and
            // "150.50" give "450.50").
            val amount = bookingOneWay.ordersDetails.fold(BigDecimal.ZERO) { acc, detail -> acc + BigDecimal(detail.price) }.toPlainString()
            val api = repository.getApi()
            val request = PaymentRequest(cardId, cardNumber, cardExp, amount ?: "", userEmail, requestId)
            val body = JSONObject(api.parser.convertToJsonText(request))
            val type = PayTypeToken().type
            // The JSON body is sent with path "traintickets/v2", and the parsed result is cast to
            // TrainTicketsPayBean, so a different bean type throws ClassCastException.
            val observable =
                n0.i(api, ParamsHolder("traintickets/v2", null, null, body), null, type)
                    .map(TransformMapFunction(0, StringToBeanMapper(api, type, 4)))
                    .map { it as TrainTicketsPayBean }

            // Success continues in handlePaymentResult; failures pass through extendErrorManager,
            // which may post to screenStateData.
            startRequest(
                observable,
                { bean: TrainTicketsPayBean ->
                    handlePaymentResult(bean)
                },
                extendErrorManager(getErrorManager(), screenStateData)
            )
        }
    }

    /**
     * Puts bean.ref into the bundle under ConfirmLaunchArgs.REF so that the launcher callback can
     * read it back and pair it with the archive order. initListener switches progress on and off
     * around the flow's initialisation.
     */
    private fun handlePaymentResult(bean: TrainTicketsPayBean) {
        val app = W3.a()
        val ref = bean.ref
        val initListener = object : InitListener {
            override fun onStartInit() {
                progress(true)
            }

            override fun onStopInit() {
                progress(false)
            }
        }
        val bundle = Bundle().apply {
            putString(
                ConfirmLaunchArgs.REF,
                bean.ref
            )
        }
        h4.a(
            ConfirmStarter,
            app,
            ref,
            confirmActivityResultLauncher,
            initListener,
            bundle,
            null,
            null,
            false,
            null,
            992
        )
    }

/**
 * Rejects the order identified by the first order's hash; with no orders an empty hash is sent.
 * The error manager is replaced rather than extended, so every failure goes only to
 * handleBackPressedError and the screen gets returnData either way.
 */
fun onBackPressed() {
    val repository = ServiceLocator.getTrainTicketsRepository()
    val bookingHashId: String = bookingOneWay.orders.firstOrNull()?.orderHash.orEmpty()
    val api = repository.getApi()
    val params = mapOf(
        "action" to "orderReject",
        "orderHash" to bookingHashId,
        "comment" to "Cancel order"
    )
    val body = JSONObject(api.parser.convertToJsonText(params))
    val type = StringTypeToken().type
    val observable =
        n0.i(api, ParamsHolder("traintickets/v2", null, null, body), null, type)
            .map(TransformMapFunction(0, StringToBeanMapper(api, type, 5)))
            .map { it as String }
    startRequest(
        observable,
        { _: String ->
            handleBackPressedMessage()
        },
        getErrorManager().replace {
            anyError { error -> handleBackPressedError(error) }
        }
    )
}

    /**
     * The error is ignored; posting returnData still lets the screen close.
     */
    private fun handleBackPressedError(error: Throwable) {
        returnData.postValue(Unit)
    }

    private fun handleBackPressedMessage() {
        returnData.postValue(Unit)
    }

    /**
     * Lowercases only the displayed copy; userEmail itself keeps its case.
     */
    private fun initEmail() {
        emailData.value = userEmail.lowercase()
    }

    /**
     * Stores the flag before recomputing, because initTotalAmtData reads it back.
     */
    fun isGuarrantyChecked(isChecked: Boolean) {
        isGuarrantyCheckedData.value = isChecked
        initTotalAmtData()
    }

/**
 * Changes the email used by the next payment request but does not refresh emailData.
 */
fun setUserEmail(email: String) {
    this.userEmail = email
}

    /**
     * Adding the subscription to compositeDisposable ties its disposal to that container.
     */
    private fun observeSessionState() {
        compositeDisposable += (sessionStateService as SessionStateStore).observeState()
            .subscribe { state: SessionState -> handleSessionStateChange(state) }
    }

    /**
     * Only EXPIRED is handled; every other state is ignored.
     */
    private fun handleSessionStateChange(m: SessionState) {
        if (m == SessionState.EXPIRED) {
            P.c(this, restoreSessionAuthLauncherHolder)
        }
    }

}
