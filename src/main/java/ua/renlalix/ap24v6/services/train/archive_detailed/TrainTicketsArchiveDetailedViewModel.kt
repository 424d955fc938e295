/*
 * Backs the detail screen for one archived train-ticket order, splitting it into one entry per
 * train that the UI observes through orderData. Construction builds and sorts those entries, fills
 * the toolbar from the first departure and last arrival station, and starts status polling when
 * any entry is still BUYING. Polling asks for payment data by ref until its status is "success",
 * then rebuilds the entries from the first valid returned order and posts the new state through
 * ticketStateData. Every user action looks up a ticket by id in the shared orders list and answers
 * with a one-shot LiveData event, so that list must always hold the current split.
 */
package ua.renlalix.ap24v6.services.train.archive_detailed

import ua.renlalix.core.utils.OperationResult
import android.os.Handler
import android.os.Looper
import android.text.Html
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_common.D4
import com.google.android.gms.internal.mlkit_vision_common.k4
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeoutException
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.ResponseMapper
import ua.renlalix.ap24v6.repositories.ForwardingFunction
import ua.renlalix.ap24v6.repositories.RepositoryCallback
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TrainTicketsArchivePackTypeToken
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.repositories.TrainTicketsRepositoryContract
import ua.renlalix.ap24v6.repositories.TransformMapFunction
import ua.renlalix.ap24v6.services.statements.PollingRequest
import ua.renlalix.ap24v6.services.train.parseDateTime
import ua.renlalix.ap24v6.services.train.archive.TicketStatus
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.models.IdWithNameBean
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.FileDownloader
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.SingleLiveData

/**
 * Takes the archived order to show, a ref used both for polling and for back navigation, and a
 * repository; checkTicketStatus needs that repository to be a TrainTicketsRepository.
 */
class TrainTicketsArchiveDetailedViewModel(
    order: TrainTicketsArchivePackBean.Order,
    private val ref: String = "",
    private val trainTicketsRepository: TrainTicketsRepositoryContract = ServiceLocator.getLocalStore()
) : TrainTicketBaseViewModel() {

    /**
     * Kept so onCleared can cancel the download; each new download replaces it.
     */
    var pdfDownloadHelper: FileDownloader? = null
    /**
     * Each element is a copy of the order with one train and only that train's tickets.
     */
    val orderData = MutableLiveData<List<TrainTicketsArchivePackBean.Order>>()
    val toolbarData = SingleLiveData<Pair<String, String>>()
    /**
     * The Boolean says whether the alert should show; the data covers at most the first two
     * entries.
     */
    val alertViewData = SingleLiveData<Pair<Boolean, DetailedArchiveData>>()
    val openGpayWalletData = SingleLiveData<String>()
    val refundTicketData = SingleLiveData<Unit>()
    val ticketStateData = SingleLiveData<TicketStatus>()
    val navigateBackData = SingleLiveData<Boolean>()
    /**
     * Position of the ticket inside its entry, paired with that entry.
     */
    var openTicketData = SingleLiveData<Pair<Int, TrainTicketsArchivePackBean.Order>>()
    val screenStateData = MutableLiveData<TrainTicketDetailViewModel.ScreenState.Error>()
    val pdfFileOpenData = SingleLiveData<String>()
    val showMessageData = SingleLiveData<Int>()
    /**
     * Read by every handler; replaced after a successful status check, so lookups always use the
     * latest split.
     */
    var orders = ArrayList<TrainTicketsArchivePackBean.Order>()
    private var isTimeoutMessageNeeded = true
    private val handler = Handler(Looper.getMainLooper())

    init {
        // orders and orderData's value start as the same list instance.
        orderData.value = formatData(order)
            .also { orders = it }

        // Requires the order to have at least one train, because initToolbarSubtitle calls first()
        // and last() on the entries.
        initToolbarSubtitle()
        initTicketState()
    }

    /**
     * A ticket joins a train's entry when its orderId or id is one of that train's order ids as
     * text. Example: train A has orders 5 and 6, train B has order 7, tickets have orderId "5" and
     * "7"; the result is two entries, one ticket each, sorted by departure.
     */
    private fun formatData(order: TrainTicketsArchivePackBean.Order): ArrayList<TrainTicketsArchivePackBean.Order> {
        val preData = ArrayList<TrainTicketsArchivePackBean.Order>()
        order.trains.forEach { train ->
            val ordersIds = D4.a(train.orders?.map { it.id.toString() })
            val preOrderTickets = ArrayList<TrainTicketsArchivePackBean.Order.Ticket>()

            order.tickets.forEach { ticket ->
                if (ticket.orderId in ordersIds || ticket.id in ordersIds) {
                    preOrderTickets.add(ticket)
                }
            }

            // ticketsCount is set from the filtered list so it matches the tickets kept.
            preData.add(order.copy(nullableTickets = preOrderTickets, ticketsCount = preOrderTickets.size, trains = arrayListOf(train)))
        }

        // Sorting on the parsed passengerDepartureDate puts entries in travel order; ties keep the
        // train order.
        preData.sortWith(compareBy { parseDateTime(it.trains.first().passengerDepartureDate) })

        return preData
    }

    /*
    * Тhe method resets the displayed data on the screen from several trains
    * to one train with a list of orders linked to it
    * */
    private fun formatDataAfterCheckStatus(order: TrainTicketsArchivePackBean.Order): TrainTicketsArchivePackBean.Order {
        // Keeps the first train per orderId and adds each ticket's id to the orders of its train.
        // It then merges trains that share a number by joining their orders. Example: trains with
        // orderId 1 and 2 both numbered "743", tickets "10"→1 and "11"→2, give one train "743"
        // listing both ids.
        val trainWithIds = HashMap<Long?, TrainTicketsArchivePackBean.Order.Train>()
        val trainWithRouteNumbers = HashMap<String?, TrainTicketsArchivePackBean.Order.Train>()

        order.trains.forEach { train ->
            if (!trainWithIds.containsKey(train.orderId)) {
                trainWithIds[train.orderId] = train
            }
        }

        // Every ticket.trainOrderId must match a train's orderId, or the !! throws; a non-numeric
        // ticket id becomes IdWithNameBean(null).
        order.tickets.forEach { ticket ->
            trainWithIds[ticket.trainOrderId] = trainWithIds[ticket.trainOrderId]!!.copy(orders = D4.a(trainWithIds[ticket.trainOrderId]?.orders.orEmpty().plus(arrayListOf(IdWithNameBean(ticket.id.toIntOrNull()))).distinct()))
        }

        trainWithIds.values.forEach {
            if (trainWithRouteNumbers.containsKey(it.number)) {
                trainWithRouteNumbers[it.number] = trainWithRouteNumbers[it.number]!!.copy(orders = D4.a(D4.a(trainWithRouteNumbers[it.number]?.orders) + D4.a(it.orders)))
            } else {
                trainWithRouteNumbers[it.number] = it
            }
        }

        // HashMap order is not defined, so formatData's later sort decides the final order.
        return order.copy(trains = ArrayList(trainWithRouteNumbers.values))
    }

    /**
     * Hyphens are turned into the non-breaking hyphen entity, so station names do not wrap at the
     * hyphen; without the train number the string starts with a space.
     */
    private fun getFormattedRouteString(order: TrainTicketsArchivePackBean.Order, needTrainNumber: Boolean = true): String {
        val number = if (needTrainNumber) order.trains.first().number else ""
        return Html.fromHtml((number + " " + order.trains.first().departureStation.name + " → " +
                order.trains.first().arrivalStation.name).replace("-", "&#8209;"))
            .toString()
    }

    /**
     * Fills title and orders from the first entry, date and tickets from the second, with each
     * item a Triple of (car number, seat number), route string and code for non-electronic tickets
     * only; date holds a route string, not a date.
     */
    private fun initAlertView() {
        val ticketsFromAllOrders = ArrayList<TrainTicketsArchivePackBean.Order.Ticket>()
        orders.forEach { order ->
            order.tickets.forEach { ticket ->
                ticketsFromAllOrders.add(ticket)
            }
        }
        val data = DetailedArchiveData().apply {
            title = ""
            date = ""
            orders = ArrayList()
            tickets = ArrayList()
        }

        if (orders.isNotEmpty()) {
            data.title = getFormattedRouteString(orders.first())
            data.orders = orders[0].tickets
                .filter { !it.isElectronic }
                .map {
                    Triple((it.car?.number.orEmpty() to it.seat.number), getFormattedRouteString(orders.first()), it.code.orEmpty())
                }
        }
        if (orders.size > 1) {
            data.date = getFormattedRouteString(orders[1])
            data.tickets = orders[1].tickets
                .filter { !it.isElectronic }
                .map {
                    Triple((it.car?.number.orEmpty() to it.seat.number), getFormattedRouteString(orders[1]), it.code.orEmpty())
                }
        }

        // Throws on empty orders; the alert shows only when the first entry is BOUGHT and some
        // ticket in any entry is not electronic.
        val needShowAlert = orders.first().state == TicketStatus.BOUGHT
                && ticketsFromAllOrders.isNotEmpty()
                && ticketsFromAllOrders.any { !it.isElectronic }

        alertViewData.value = needShowAlert to data
    }

    private fun initTicketState() {
        if (orders.isEmpty()) return

        // Polling runs only when some entry is BUYING; the first entry's state is posted before
        // the request starts.
        val needCheckStatus = orders.any { it.state == TicketStatus.BUYING }

        if (needCheckStatus) {
            orders.firstOrNull()?.state?.let { ticketStateData.postValue(it) }
            checkTicketStatus()
        }
    }

    private fun initOrderTypeState() {}

    private fun initToolbarSubtitle() {
        val firstStation = orders.first().trains.first().departureStation.name.orEmpty()
        val lastStation = orders.last().trains.last().arrivalStation.name.orEmpty()
        toolbarData.value = firstStation to lastStation
    }

    /**
     * Changes the state of every entry in place; BOUGHT is the default used after a successful
     * poll.
     */
    private fun setTicketState(newState: TicketStatus = TicketStatus.BOUGHT) {
        orders.forEach { order ->
            order.state = newState
        }

        ticketStateData.postValue(newState)
    }

    fun checkTicketStatus() {
        // Repeats the payment data request until its status is "success"
        val ticketStatusRequest = PollingRequest(
            {
                // Throws ClassCastException if another TrainTicketsRepositoryContract was
                // injected.
                val repository = trainTicketsRepository as TrainTicketsRepository
                val api = repository.networkApi
                val params = n0.n("ref", ref)
                val type = TrainTicketsArchivePackTypeToken().type
                n0.h(api, type, ParamsHolder("traintickets/v2/paymentdata", null, params), null, type)
                    .map(TransformMapFunction(0, ResponseMapper(api, type, 25)))
                    // The checker gives back the single of the checked answer.
                    .flatMap(ForwardingFunction(RepositoryCallback(12), 3) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<TrainTicketsArchivePackBean>>)
            },
            60000L,
            { result: TrainTicketsArchivePackBean -> result.status == "success" },
            1000L,
            0L,
            { _: Throwable -> true }
        ).build()
            .doOnSubscribe { setTicketState(TicketStatus.BUYING) }

        // State becomes BOUGHT after any successful poll, even when the bean has no orders and the
        // entries stay unchanged.
        startRequest(ticketStatusRequest, { bean: TrainTicketsArchivePackBean ->
            LoggerFactory.getInstance().d("checkTicketStatus:startRequst$bean")
            if (!bean.orders.isNullOrEmpty()) {
                // The bean is merged by route number and then split per train and sorted. Nothing
                // is updated if no order is valid.
                bean.orders.firstOrNull { it.isValid() }?.let { validOrder ->
                    orders = formatData(formatDataAfterCheckStatus(validOrder))
                    // The new list replaces the one shared with orderData at construction.
                    orderData.postValue(orders)
                }
            }
            setTicketState()
        }, errorManager.extend {
            // A timeout gives TIMEOUT; any other error falls through to ERROR.
            registerErrors(
                TimeoutException::class to { _: Throwable ->
                    setTicketState(TicketStatus.TIMEOUT)
                }
            )

            anyError { setTicketState(TicketStatus.ERROR) }
        }, MutableLiveData<Boolean>())
    }

    /**
     * Drops pending main-thread callbacks and stops a running PDF download before clearing.
     */
    override fun onCleared() {
        handler.removeCallbacksAndMessages(null)
        pdfDownloadHelper?.cancel()
        super.onCleared()
    }

    fun onNavigateBack() {
        // Emits true only when the screen was opened without a ref.
        navigateBackData.value = ref.isEmpty()
    }

    /**
     * Opens an already saved PDF without a request; otherwise asks for the ticket by id and its
     * entry's sellDate, downloads the returned PDF URL and opens it, or shows file_failed_to_load
     * on failure.
     */
    fun onDownloadTicketClicked(ticketId: Int) {
        var order: TrainTicketsArchivePackBean.Order? = null
        orders.forEach { edgeOrder ->
            edgeOrder.tickets.forEach { tt ->
                if (tt.id == ticketId.toString()) {
                    // If the ticket is in several entries, the last one wins.
                    order = edgeOrder
                }
            }
        }
        // Unknown ticket ids are ignored.
        if (order == null) return
        val ticketForDownload: TrainTicketsArchivePackBean.Order.Ticket? = order?.tickets?.first { it.id == ticketId.toString() }
        val ticketCode = TicketDocumentUtils.getTicketFileName(ticketForDownload!!)
        val fileName = TicketDocumentUtils.getTicketFileName(ticketForDownload)

        val file = File(ImageFileUtils.getFilesDirectory(), fileName)
        if (file.exists()) {
            // file exist
            pdfFileOpenData.postValue(ticketCode)
            return
        }
        // file not exist

        startRequest(trainTicketsRepository.downloadTicket(ticketId.toString(), order?.sellDate.orEmpty()), {
            // Stored so onCleared can cancel this download.
            pdfDownloadHelper = FileDownloader(it.pdfURL).apply {
                download(CoreApplication.getInstance(), ticketCode, { _ ->
                    pdfFileOpenData.postValue(ticketCode)
                }, {
                    showMessageData.postValue(R.string.file_failed_to_load)
                })
            }
        }, TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData))
    }

    /**
     * The last match sets both positions. Example: entries [A: tickets 1, 2] and [B: ticket 3]; id
     * 3 gives (0, B). With no match it emits position 0 with the first entry, and a non-numeric
     * ticket id throws in toInt().
     */
    fun openTicket(ticketId: Int) {
        var ticketPosition = 0
        var orderPosition = 0

        orders.forEachIndexed { index, order ->
            order.tickets.forEachIndexed { i, ticket ->
                if (ticket.id.toInt() == ticketId) {
                    ticketPosition = i
                    orderPosition = index
                }
            }
        }

        openTicketData.value = ticketPosition to orders[orderPosition]
    }

    fun onGpayWalletClicked(ticketId: Int) {
        startRequest(trainTicketsRepository.getGpayWallet(ticketId.toString()), {
            // The jwt from the response is handed to the UI to open the wallet.
            openGpayWalletData.value = it.jwt
        }, TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData))
    }

    /**
     * Sends the ticket id and its orderId; on success the ticket's state is set to 14 in place
     * before the UI is signalled.
     */
    fun onRefundTicketClicked(ticketId: Int) {
        var executedOrder: TrainTicketsArchivePackBean.Order? = null
        var ticket: TrainTicketsArchivePackBean.Order.Ticket? = null

        orders.forEach { order ->
            order.tickets.forEach {
                if (it.id == ticketId.toString()) {
                    executedOrder = order
                    ticket = it
                }
            }
        }

        // Unknown ticket ids send no request.
        if (executedOrder == null || ticket == null) return

        startRequest(k4.a(trainTicketsRepository, ticketId.toString(), ticket?.orderId.orEmpty()), {
            ticket?.state = 14
            refundTicketData.value = Unit
        }, TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData))
    }

    fun onViewCreated() {
        // Reads the current orders, so after a status check it uses the rebuilt entries.
        initAlertView()
    }

    /**
     * openDownloadedPdf posts the path to pdfFileOpenData; the result argument is not read.
     */
    companion object {
        /** A ticket PDF has been downloaded to [path]: it is opened. */
        @JvmStatic
        fun openDownloadedPdf(viewModel: TrainTicketsArchiveDetailedViewModel, path: String, result: OperationResult) =
            viewModel.pdfFileOpenData.postValue(path)
    }
}
