/*
 * Backs one page of an archived train order: it shows a single ticket, chosen by position, and
 * exposes the results as one-shot events for the view. onViewCreated runs the setup in order: the
 * page-dots data, the service and transportation lists for the adapter, the ticket state with its
 * three button flags and QR bitmap, and then the collapse reset. The download, wallet and refund
 * actions go through startRequest with the same extended error manager. The refund action changes
 * the shared order object and then recomputes the state. onCleared cancels any PDF download that
 * is still running.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_ticket

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Date
import java.util.Hashtable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive.TrainTicketsArchiveViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.archive_detailed.TrainTicketsArchiveDetailedFragment
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.core.base.AppDirectories
import ua.renlalix.core.utils.FileUtils
import ua.renlalix.core.utils.SingleLiveEvent

class TrainTicketsArchiveTicketPageViewModel(
    private var order: TrainTicketsArchivePackBean.Order,
    private var position: Int,
    var blackColor: Int,
    var whiteColor: Int,
    var grayColor: Int
) : TrainTicketBaseViewModel() {
    val dotsIndicatorData = SingleLiveEvent<Pair<Int, Int>>()
    val collapseData = SingleLiveEvent<Boolean>()
    val qrCodeData = SingleLiveEvent<String>()
    val serviceAdapterData = SingleLiveEvent<Pair<ArrayList<TrainTicketsArchivePackBean.Order.Transportation?>?, ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service>?>>()
    val ticketStateData = SingleLiveEvent<Triple<TrainTicketsArchivePackBean.Order, TicketState, TrainTicketsArchivePackBean.Order.Ticket>>()
    val gpayData = SingleLiveEvent<String>()
    val qrBitmapData = SingleLiveEvent<Bitmap?>()
    var buttonsVisibilityData = SingleLiveEvent<Triple<Boolean, Boolean, Boolean>>()
    val pdfFileOpenData = SingleLiveEvent<String?>()
    /**
     * Holds the most recent PDF downloader so that onCleared can cancel it. It stays null until
     * the first download that is not already cached.
     */
    var pdfDownloadHelper: FileUtils.FileDownloader? = null
    val showMessageData = SingleLiveEvent<Int?>()
    val screenStateData = MutableLiveData<TrainTicketDetailViewModel.ScreenState.Error>()

    /**
     * Starts as true; onCollapsed flips it and posts the new value.
     */
    private var isCollapsed: Boolean = true

    private fun initDotsIndicator() {
        // A single ticket sends -1 as the count, and several tickets send the real count. For
        // example, three tickets at position 1 give the pair (3, 1).
        dotsIndicatorData.value = Pair(if (order.tickets.size == 1) -1 else order.tickets.count(), position)
    }

    private fun initServicesAdapter() {
        var services = order.tickets[position].services

        var serviceCount = 0
        // Services 8 and 9 are folded into one synthetic entry: 8 adds 1 and 9 adds 2. Only 8
        // gives -1, only 9 gives -2, and both give -3, with the negative id also used as its text.
        services?.find { it.id == 8 }?.let {
            serviceCount += 1
        }
        services?.find { it.id == 9 }?.let {
            serviceCount += 2
        }

        if (serviceCount > 0){
            serviceCount *= -1
            // This adds to the ticket's own services list in place, not to a copy.
            services?.add(TrainTicketsArchivePackBean.Order.Ticket.Service(serviceCount, serviceCount.toString(),false))
        }

        // The filter removes the original 8 and 9 entries, so only the synthetic negative entry
        // stands for them.
        services = services?.filter { it.id != 8 && it.id != 9} as ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service>?
        services = services?.distinctBy { it.id } as ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service>?

        var ticket = order.tickets[position]
        var transportations = order.transportations
        // Only transportations that belong to this ticket are kept, deduplicated by their id.
        transportations = transportations?.filter { it?.ticketId == ticket.id } as ArrayList<TrainTicketsArchivePackBean.Order.Transportation?>?
        transportations = transportations?.distinctBy { it?.id } as ArrayList<TrainTicketsArchivePackBean.Order.Transportation?>?

        serviceAdapterData.value =
            Pair<ArrayList<TrainTicketsArchivePackBean.Order.Transportation?>?, ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service>?>(
                transportations,
                services
            )
    }

    private fun initTicketState() {
        // The state mapping needs order.trains to have at least one element, because first()
        // throws when it is empty.
        val ticketState = TicketState.fromState(order.tickets[position].state)
        val qrBitmap = when(ticketState) {
            TicketState.ACTIVE, TicketState.OTHER-> {
                // The ticket counts as changeable only before the first train's passenger arrival
                // date, and only if its raw state is neither 5 nor 7.
                val isExchangeableReturnable = Date().before(TrainTicketsArchiveViewModel.getDateFromString(order.trains.first().passengerArrivalDate))
                        && order.tickets[position].state !in intArrayOf(5,7)
                // The first flag also needs an electronic ticket. The third flag ignores the 5/7
                // check and uses the date together with isReturnable.
                buttonsVisibilityData.value = Triple<Boolean, Boolean, Boolean>(isExchangeableReturnable && order.tickets[position].isElectronic,
                                                               isExchangeableReturnable,
                                                               Date().before(TrainTicketsArchiveViewModel.getDateFromString(order.trains.first().passengerArrivalDate))
                                                                    && order.tickets[position].isReturnable)
                // Non-electronic tickets get no QR bitmap. A missing outerRef is encoded as an
                // empty string.
                if (order.tickets[position].isElectronic) encodeTextToBitmap(order.tickets[position].outerRef ?: "", blackColor, whiteColor) else null
            }
            TicketState.REFUNDING, TicketState.REFUNDED -> {
                buttonsVisibilityData.value = Triple<Boolean, Boolean, Boolean>(false, false, false)
                // Refunding and refunded tickets show a gray QR of a fixed URL instead of the
                // ticket reference.
                encodeTextToBitmap("https://railway.example/", grayColor, whiteColor)
            }
        }
        qrBitmapData.value = qrBitmap
        ticketStateData.value = Triple(order, TicketState.fromState(order.tickets[position].state), order.tickets[position])
    }

    private fun setDefaultState() {
        // This only sets the field and posts nothing, so the view's first toggle will post false.
        isCollapsed = true
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels a download still in flight so its callbacks do not post after the model is
        // cleared.
        pdfDownloadHelper?.cancel()
    }

    fun onCollapsed() {
        isCollapsed = !isCollapsed
        collapseData.value = isCollapsed
    }

    fun onDownloadClick() {
        // If the file is already present, it is opened directly and no request is made.
        val filename = TrainTicketsArchiveDetailedFragment.getFileName(order.tickets[position])
        if (FileUtils.exists(filename)) {
            pdfFileOpenData.postValue(filename)
            return
        }

        startRequest(
            RepositoryProvider.ExchangeRepository.getTrainTicketsRepository().downloadTicket(order.tickets[position].id, order.sellDate),
            { ticket ->
                run {
                    // Downloads the PDF into AppDirectories.getDirectory() under the same filename
                    // that the existence check uses. Success posts that filename and failure posts
                    // a string resource.
                    FileUtils.FileDownloader(ticket.pdfURL).apply {
                        download(AppDirectories.getDirectory(), filename, {
                            pdfFileOpenData.postValue(filename)
                        }) { showMessageData.postValue(R.string.file_failed_to_load) }
                    }.also { pdfDownloadHelper = it }
                }
            },
            TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
        )
    }

    fun onGpayClick() {
        startRequest(
            RepositoryProvider.ExchangeRepository.getTrainTicketsRepository().getGpayWallet(order.tickets[position].id),
            { gpayBean ->
                run {
                    // Passes the JWT from the wallet response on to the view.
                    gpayData.value = gpayBean.jwt
                }
            },
            TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
        )
    }

    fun onRefundClick() {
        val ticket = order.tickets[position]

        startRequest(
            RepositoryProvider.ExchangeRepository.getTrainTicketsRepository().refund(ticket.id, ticket.orderId),
            { refundTicket ->
                run {
                    // The ticket is matched by the id in the response, not by position. It is
                    // given state code 14 and made non-returnable, and initTicketState then
                    // rebuilds the buttons and QR from that state.
                    order.tickets.find { it.id == refundTicket.ticketId }?.apply { state = 14 ; isReturnable = false  }
                    initTicketState()
                }
            },
            TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
        )
    }

    fun onViewCreated() {
        // setDefaultState runs last, so the collapse flag is true after every setup.
        initDotsIndicator()
        initServicesAdapter()
        initTicketState()
        setDefaultState()
    }

    companion object {
        fun encodeTextToBitmap(text: String, onColor: Int, offColor: Int): Bitmap? {
            val hintMap = Hashtable<EncodeHintType?, Any?>()
            // Uses the highest QR error-correction level with a one-module margin.
            hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            hintMap[EncodeHintType.MARGIN] = 1

            val bitMatrix: BitMatrix = try {
                // Requests a 512 by 512 matrix. Text the writer rejects leads to a null return
                // instead of an exception.
                MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512, hintMap)
            } catch (e: IllegalArgumentException) {
                //text does not encode
                return null
            }
            val width: Int = bitMatrix.width
            val height: Int = bitMatrix.height
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    // Pixels are stored row by row, so (x=3, y=2) with width 512 goes to index
                    // 1027.
                    pixels[offset + x] = if (bitMatrix.get(x, y)) onColor else offColor
                }
            }
            return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444).apply {
                // The stride is the fixed value 512, which matches the requested matrix width.
                setPixels(pixels, 0, 512, 0, 0, width, height)
            }
        }
    }
}
