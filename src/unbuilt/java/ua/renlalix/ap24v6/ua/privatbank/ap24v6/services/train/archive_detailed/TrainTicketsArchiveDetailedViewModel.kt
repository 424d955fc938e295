/*
 * Shows one archived train-ticket order split into one order per train, and publishes everything
 * the screen needs through LiveData and single-shot events. formatData builds the `orders` list,
 * the init block publishes it, and the fragment triggers the alert once its view exists. While a
 * purchase is still BUYING, checkTicketStatus polls the status endpoint with RxJava and swaps in
 * the refreshed order on success, or marks TIMEOUT. Download, wallet and refund actions look a
 * ticket up by its id (`i.toString()`), call the repository through startRequest, and route
 * failures into screenStateData.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed

import android.os.Handler
import android.text.Html
import androidx.lifecycle.MutableLiveData as r
import io.reactivex.Observable as s
import io.reactivex.ObservableOnSubscribe as u
import java.util.concurrent.TimeUnit
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean.Order
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive.state.PurchasingState
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.core.base.AppDirectories
import ua.renlalix.core.utils.FileUtils
import ua.renlalix.core.utils.SingleLiveEvent

/**
 * An empty `ref` means the screen was not opened from a reference, and onNavigateBack reports that
 * as true.
 */
class TrainTicketsArchiveDetailedViewModel(
    order: Order,
    private val ref: String = "",
    private val trainTicketsRepository: TrainTicketsRepository = RepositoryProvider.provideTrainTicketsRepository()
) : TrainTicketBaseViewModel() {
    val orderData = r<List<Order>>()
    val toolbarData = SingleLiveEvent<Pair<String, String>>()
    val alertViewData = SingleLiveEvent<Pair<Boolean, TrainTicketsAlert>>()
    val showTicketData = SingleLiveEvent<Order>()
    val openGpayWalletData = SingleLiveEvent<String>()
    val refundTicketData = SingleLiveEvent<Unit>()
    val ticketStateData = SingleLiveEvent<PurchasingState>()
    val showGpayAndDownloadData = SingleLiveEvent<Boolean>()

    val navigateBackData = SingleLiveEvent<Boolean>()
    var openTicketData = SingleLiveEvent<Pair<Int, Order>>()

    val screenStateData = r<TrainTicketDetailViewModel.ScreenState.Error>()

    /**
     * The same list instance is reused, because formatData clears it and refills it in place.
     */
    var orders = ArrayList<Order>()

    /**
     * Lets only the first poll outcome set a state. A successful emission clears it, so the later
     * completion caused by the timeout sets nothing.
     */
    private var isTimeoutMessageNeeded = true

    /**
     * formatData must run first, because the toolbar and ticket-state steps read `orders.first()`.
     * That requires the incoming order to have at least one train.
     */
    init {
        orders = formatData(order)
        orderData.setValue(orders)
        initToolbarSubtitle()
        initTicketState()
    }

    private fun initOrderTypeState() {
    }

    /**
     * Only the first two split orders feed the alert. Each non-electronic ticket becomes a triple
     * of (car number or "", seat number), route text and ticket code.
     */
    private fun initAlertView() {
        val ticketList: ArrayList<Order.Ticket> = ArrayList()
        for (ord in orders) {
            for (ticket in ord.tickets) {
                ticketList.add(ticket)
            }
        }
        val ticketAlert = TrainTicketsAlert()
        if (!orders.isEmpty()) {
            ticketAlert.firstRoute = getFormattedRouteString(orders.first())
            ticketAlert.firstTickets = orders[0].tickets.filter { !it.isElectronic }.map {
                Triple(
                    first = Pair(it.car?.number ?: "", it.seat.number),
                    second = getFormattedRouteString(orders.first()),
                    third = it.code
                )
            }
        }

        if (orders.size > 1) {
            ticketAlert.secondRoute = getFormattedRouteString(orders[1])
            ticketAlert.secondTickets = orders[1].tickets.filter { !it.isElectronic }.map {
                Triple(
                    first = Pair(it.car?.number ?: "", it.seat.number),
                    second = getFormattedRouteString(orders[1]),
                    third = it.code
                )
            }
        }

        // The QR alert is shown only for bought orders that have at least one non-electronic ticket
        val isShowQr = when (orders.first().purchasingingState) {
            // The BOUGHT check reads only the first order, but the electronic check covers tickets
            // from every order.
            PurchasingState.BOUGHT -> ticketList.any { !it.isElectronic }
            else -> false
        }
        alertViewData.postValue(Pair(isShowQr, ticketAlert))
    }

    /**
     * For train number 743 from "A-B" to "C", this yields "743 A‑B → C" with a non-breaking
     * hyphen, because fromHtml decodes the entity. With showNumber false the result starts with a
     * space.
     */
    private fun getFormattedRouteString(order: Order, showNumber: Boolean = true): String {
        // Hyphens are replaced by non-breaking hyphens so station names are not wrapped
        return Html.fromHtml(
            ("${if (showNumber) order.trains.first().number else ""} " +
                    "${order.trains.first().departureStation.name} \u2192 ${order.trains.first().arrivalStation.name}")
                .replace("-", "&#8209;")
        ).toString()
    }

    private fun initToolbarSubtitle() {
        // The toolbar spans the whole trip: the first departure of the first order to the last
        // arrival of the last order. A null station name becomes "".
        toolbarData.postValue(Pair(orders.first().trains.first().departureStation.name ?: "", orders.last().trains.last().arrivalStation.name ?: ""))
    }

    var pdfDownloadHelper: FileUtils.FileDownloader? = null

    val pdfFileOpenData = SingleLiveEvent<String>()
    fun onDownloadTicketClicked(i: Int) {
        // If no order holds the id, the click is ignored. If several do, the last matching order
        // wins.
        val order = orders.findLast { it.tickets.any { it.id == "$i" } } ?: return
        val ticket = order.tickets.first { it.id == i.toString() }
        val fileName = TrainTicketsArchiveDetailedFragment.buildTicketFileName(ticket)
        // A previously downloaded file is opened directly, without a network request.
        if (FileUtils.fileExists(TrainTicketsArchiveDetailedFragment.buildTicketFileName(ticket))) {
            pdfFileOpenData.setValue(fileName)
            return
        }
        startRequest(trainTicketsRepository.downloadTicketPdf(i.toString(), order.sellDate ?: ""), {
            // The downloader is kept so that onCleared can cancel a download still in progress.
            pdfDownloadHelper = FileUtils.FileDownloader(it.pdfURL).apply {
                download(
                    AppDirectories.directory(),
                    fileName,
                    { pdfFileOpenData.setValue(fileName) },
                    Runnable { showMessageData.setValue(R.string.file_failed_to_load) })
            }
        }, TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData))
    }

    val showMessageData = SingleLiveEvent<Int>()
    fun onGpayWalletClicked(i: Int) {
        startRequest(
            trainTicketsRepository.getGpayWallet(i.toString()),
            {
                openGpayWalletData.postValue(it.jwt)
            },
            TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
        )
    }

    fun onNavigateBack() {
        // The refund lookup scans every ticket, so a repeated id resolves to the last match.
        navigateBackData.postValue(ref.isEmpty())
    }

    fun onRefundTicketClicked(i: Int) {
        var trueOrder: Order? = null
        var foundTicket: Order.Ticket? = null
        orders.forEach { order ->
            order.tickets.forEach { ticket ->
                if (ticket.id == i.toString()) {
                    trueOrder = order
                    foundTicket = ticket
                }
            }
        }
        if (trueOrder == null || foundTicket == null) return

        startRequest(trainTicketsRepository.refundTicket(i.toString(), foundTicket?.orderId ?: ""), {
            // The local ticket is updated before the refund event fires, so observers that re-read
            // `orders` see the new state.
            foundTicket?.let { it.state = 14 }
            refundTicketData.postValue(Unit)
        }, TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData))
    }

    fun onViewCreated() {
        initAlertView()
    }

    fun openTicket(i: Int) {
        // Always pairs the index with the first split order, whichever train the ticket belongs
        // to.
        openTicketData.postValue(Pair(i, orders.first()))
    }

    private fun initTicketState() {
        // formatData copies one purchasing state to every split order, so the posted first-order
        // state is BUYING here.
        if (orders.any { it.purchasingingState == PurchasingState.BUYING }) {
            ticketStateData.postValue(orders.first().purchasingingState)
            checkTicketStatus()
        }
    }

    /**
     * setValue updates observers synchronously, while other events here use postValue.
     */
    private fun setTicketState(purchasingState: PurchasingState = PurchasingState.BOUGHT) {
        orders.forEach {
            it.purchasingingState = purchasingState
        }
        ticketStateData.setValue(purchasingState)
    }

    // Polls the ticket status every second for up to a minute
    fun checkTicketStatus() {
        // A non-success or failed request completes the inner observable, and repeatWhen
        // resubscribes one second later to start a new request. A success emits without
        // completing, so polling stops. If 60 seconds pass with no emission, the timeout switches
        // to an empty stream whose completion marks TIMEOUT. After a success the timer still ends
        // the stream, but the flag is already cleared.
        checkTicketStatusRequest(ref)
            .repeatWhen { it.delay(1L, TimeUnit.SECONDS) }
            .timeout(60L, TimeUnit.SECONDS, s.empty<TrainTicketsArchivePackBean>())
            .doOnComplete {
                if (isTimeoutMessageNeeded) {
                    setTicketState(PurchasingState.TIMEOUT)
                    isTimeoutMessageNeeded = false
                }
            }
            .subscribe {
                isTimeoutMessageNeeded = false
                orders = formatData(it.orders.first())
                orderData.postValue(orders)
                setTicketState()
            }
    }

    /**
     * Emits the pack while its status is "success", completes otherwise or on error.
     */
    private fun checkTicketStatusRequest(ref: String): s<TrainTicketsArchivePackBean> {
        // Each subscription starts a fresh request. Request errors are turned into completion, so
        // a failed poll is retried by the caller instead of terminating the stream.
        return s.create(u<TrainTicketsArchivePackBean> { e ->
            startRequest(trainTicketsRepository.getTicketStatus(ref), { result ->
                if (result.status == "success") {
                    e.onNext(result)
                } else {
                    e.onComplete()
                }
            }, errorManager.withHandler {
                onError { e.onComplete() }
            })
        })
    }

    /**
     * Trains are deduplicated by number, keeping the first occurrence. One order is built per
     * unique index, with the shared price, payer and commission fields copied unchanged. A null
     * purchasing state defaults to BOUGHT.
     */
    fun formatData(order: Order): ArrayList<Order> {
        // The field is cleared and refilled, so the returned list is the same object as `orders`.
        orders.clear()
        val uniqueTrains: MutableList<Order.Train> = ArrayList()
        val set = HashSet<String?>()
        for (iterator in order.trains) {
            if (set.add(iterator.number)) {
                uniqueTrains.add(iterator)
            }
        }
        for (i in uniqueTrains.indices) {
            val tickets: ArrayList<Order.Ticket> = ArrayList()
            // With a single unique train, every ticket goes to it. Otherwise a ticket joins train
            // i when its orderId equals the string form of a train's orderId and that train shares
            // the number. For example, trains 001 (orderId 5) and 002 (orderId 6) with tickets
            // "5", "6", "5" yield orders holding 2 and 1 tickets.
            if (uniqueTrains.size != 1) {
                val trainNumber = uniqueTrains[i].number
                for (ticket in order.tickets) {
                    val orderId = ticket.orderId
                    for (train in uniqueTrains) {
                        if ("${train.orderId}" == orderId && train.number == trainNumber) {
                            tickets.add(ticket)
                        }
                    }
                }
            } else {
                tickets.addAll(order.tickets)
            }
            orders.add(
                Order(
                    reference = order.reference,
                    payer = order.payer,
                    payerCommission = order.payerCommission,
                    price = order.price,
                    sellDate = order.sellDate,
                    tax = order.tax,
                    tickets = tickets,
                    tickets.size,
                    trains = arrayListOf(order.trains[i]),
                    transportations = order.transportations,
                    vendorCommission = order.vendorCommission,
                    insurancePrice = order.insurancePrice
                ).apply { purchasingingState = order.purchasingingState ?: PurchasingState.BOUGHT }
            )
        }
        return orders
    }

    /**
     * Stops pending handler work and any running PDF download before the base class cleanup.
     */
    override fun onCleared() {
        handler.removeCallbacks(null)
        pdfDownloadHelper?.cancel()
        super.onCleared()
    }

    private val handler = Handler()
}
