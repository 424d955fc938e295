/*
 * Drives one ticket page of an archived train order. onViewCreated publishes the page indicator,
 * the service list, the action buttons and the ticket QR code through single-event LiveData
 * fields. The click handlers start repository requests whose results post new values, routes or
 * errors. All page state comes from the order and position given to the constructor, so each
 * method reads order.tickets[position], and a refund edits that ticket in place before the state
 * is rebuilt. The companion turns text into a two-color QR bitmap.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import ua.renlalix.core.utils.OperationResult
import android.graphics.Bitmap

import androidx.annotation.ColorInt
import androidx.lifecycle.MutableLiveData


import com.google.zxing.MultiFormatWriter
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.k4
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import io.reactivex.Single

import java.io.File
import java.net.UnknownHostException
import java.util.Hashtable

import okhttp3.internal.http2.StreamResetException

import ua.renlalix.ap24.R
import aws.sdk.kotlin.runtime.auth.credentials.J
import ua.renlalix.ap24v6.repositories.ForwardingFunction
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.repositories.TrainTicketsRepository
import ua.renlalix.ap24v6.repositories.TrainTicketsRepositoryContract
import ua.renlalix.ap24v6.services.eds.view_pdf.EdsViewPdfDestination
import ua.renlalix.ap24v6.services.train.archive.TrainTicketsArchivePackBean
import ua.renlalix.ap24v6.services.train.archive_detailed.TicketDocumentUtils
import ua.renlalix.ap24v6.services.train.base.TrainTicketBaseViewModel
import ua.renlalix.ap24v6.services.train.detail.TrainTicketDetailViewModel
import ua.renlalix.ap24v6.services.train.payment.TrainTicketsPaymentViewModel
import ua.renlalix.ap24v6.services.train.ticketActionFlags
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.PushRoute
import ua.renlalix.core.navigation.getRouter
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.NoInternetConnectionException
import ua.renlalix.core.utils.ImageFileUtils
import ua.renlalix.core.utils.FileDownloader
import ua.renlalix.core.utils.SingleLiveData

/**
 * The three color ints go to the QR encoder: black for code modules on active tickets, gray for
 * them on refunding or refunded ones, and white for the background.
 */
class TrainTicketsArchiveTicketPageViewModel constructor(
	private var order: TrainTicketsArchivePackBean.Order,
	private var position: Int,
	var blackColor: Int,
	var whiteColor: Int,
	var grayColor: Int,
	private val repository: TrainTicketsRepositoryContract = TrainTicketsRepository(),
) : TrainTicketBaseViewModel() {

	/**
	 * Set only in onDownloadClick once a PDF URL has been fetched, and unregistered in onCleared.
	 */
	var pdfDownloadHelper: FileDownloader? = null
	/**
	 * Starts true and is flipped by onCollapsed; setDefaultState resets it to true on each
	 * onViewCreated without posting collapseData.
	 */
	private var isCollapsed = true

	/**
	 * Flags in order: Google Pay allowed, download allowed and refund allowed, as read from
	 * ticketActionFlags.
	 */
	var buttonsVisibilityData = SingleLiveData<Triple<Boolean, Boolean, Boolean>>()
	/**
	 * The first value is the ticket count, or -1 for a one-ticket order, and the second is the
	 * page position; e.g. three tickets at page 1 give (3, 1), and a single ticket gives (-1, 0).
	 */
	val dotsIndicatorData = SingleLiveData<Pair<Int, Int>>()
	val collapseData = SingleLiveData<Boolean>()
	val qrCodeData = SingleLiveData<String>()
	val serviceAdapterData = SingleLiveData<Pair<ArrayList<TrainTicketsArchivePackBean.Order.Transportation>?, ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service>?>>()
	val ticketStateData =
		SingleLiveData<Triple<TrainTicketsArchivePackBean.Order, TicketState, TrainTicketsArchivePackBean.Order.Ticket>>()
	val gpayData = SingleLiveData<String>()
	val qrBitmapData = SingleLiveData<Bitmap?>()
	val pdfFileOpenData = SingleLiveData<String>()
	val showMessageData = SingleLiveData<Int>()
	/**
	 * Receives error screens from the error handler that TrainTicketsPaymentViewModel builds for
	 * the download, Google Pay and refund requests; onErrorAction handles their button.
	 */
	val screenStateData = MutableLiveData<TrainTicketDetailViewModel.ScreenState.Error>()


	private fun initDotsIndicator() {
		return dotsIndicatorData.setValue(
			Pair(
				if (order.tickets.size == 1) -1 else order.tickets.size,
				position
			)
		)
	}

	/**
	 * A null services or transportations list passes through as null. Transportations are kept
	 * only where ticketId equals the current ticket's id, so entries for tickets A and B on A's
	 * page keep only A's, each deduplicated by id.
	 */
	private fun initServicesAdapter() {
		val services =
			order.tickets[position].services?.distinctBy { it.id } as ArrayList<TrainTicketsArchivePackBean.Order.Ticket.Service>?
		val transportations =
			order.transportations?.filter { it?.ticketId == (order.tickets[position]).id }
				?.distinctBy { it?.id } as ArrayList<TrainTicketsArchivePackBean.Order.Transportation>?

		return serviceAdapterData.setValue(Pair(transportations, services))
	}

	private fun initTicketState() {

		val ticket = order.tickets[position]
		val ticketActionFlags = ticketActionFlags(ticket, order)

		buttonsVisibilityData.setValue(
			Triple(
				ticketActionFlags.canGpay,
				ticketActionFlags.canDownload,
				ticketActionFlags.canRefund,
			)
		)


		// Refunding and refunded tickets get a gray QR of fixed text. Active or other tickets get
		// a black QR of outerRef only when they are electronic, and paper tickets get no bitmap. A
		// null from the encoder is posted as is.
		val qr = when (TicketStateCompanion.fromState(ticket.state)) {
			TicketState.REFUNDING, TicketState.REFUNDED, TicketState.REFUNDED_ALT -> encodeTextToBitmap(
				"https://tickets.example/",
				grayColor,
				whiteColor
			)

			TicketState.ACTIVE, TicketState.OTHER -> if (ticket.isElectronic) {
				val outerRef = order.tickets[position].outerRef
				encodeTextToBitmap(outerRef ?: "", blackColor, whiteColor)
			} else null
		}

		qrBitmapData.setValue(qr)
		// The order, the mapped state and the ticket are sent as one value so the observer can
		// render status and details together.
		ticketStateData.setValue(
			Triple(
				order,
				TicketStateCompanion.fromState(order.tickets[position].state),
				order.tickets[position]
			)
		)
	}

	private fun setDefaultState() {
		isCollapsed = true
	}

	/**
	 * Blank return ids are ignored. Without a cache directory the request fails at once, otherwise
	 * the receipt is prepared and fetched, and on success the file opens in a PDF viewer route
	 * tagged kep_tag.
	 */
	fun downloadRefundReceiptClick(returnId: String) {
		if (returnId.isBlank()) return

		val repository = repository as TrainTicketsRepository
		val cacheDir = W3.a().cacheDir
		val request: Single<File> = if (cacheDir == null) {
			Single.error(Exception("No cache directory found"))
		} else {
			// loads the return receipt into the cache directory
			@Suppress("UNCHECKED_CAST")
			repository.prepareDownload().flatMap(ForwardingFunction(J(repository, returnId, 10, cacheDir), 5)
				as io.reactivex.functions.Function<String, io.reactivex.SingleSource<File>>)
		}

		startRequest(
			request,
			{ file ->
				routeData2.postValue(PushRoute(
					EdsViewPdfDestination(
						screenClass = TrainTicketRefundPdfFragment::class,
						input = ViewPdfInputData(file = file),
						config = Config(tag = "kep_tag")
					))
				)
			},
			errorManager.extend {
				// Connection failures map to the check-connection text, and a server error uses
				// its own message when it has one. Anything else falls back to the generic
				// download error, and the chosen message is posted to errorData.
				anyError { throwable ->
					val msg = when (throwable) {
						is StreamResetException,
						is NoInternetConnectionException,
						is UnknownHostException -> {
							Message.Res(R.string.check_connection_and_try_again)
						}

						is NetworkResponseErrorException -> {
							if (!throwable.errorMessage.isNullOrEmpty()) {
								Message.Plain(throwable.errorMessage!!)
							} else {
								Message.Res(R.string.train_tickets_refunded_doc_download_error)
							}
						}

						else -> Message.Res(R.string.train_tickets_refunded_doc_download_error)
					}
					errorData.postValue(msg)
				}
			}
		)
	}

	/**
	 * Unregisters the downloader created by the last onDownloadClick, if there is one.
	 */
	override fun onCleared() {
		super.onCleared()

		pdfDownloadHelper?.unregister()
	}


	/**
	 * The OK of an error message: under maintenance the service is left, after an expired session
	 * the train flow starts again.
	 */
	fun onErrorAction(error: TrainTicketDetailViewModel.ScreenState.Error) {
		// Any other reason leaves the dialog without a follow-up action.
		when (error.reason) {
			TrainTicketDetailViewModel.ScreenState.Error.Reason.MAINTENANCE -> onGoToServicesClick()
			TrainTicketDetailViewModel.ScreenState.Error.Reason.SESSION_EXPIRED -> onTryAgainWhenSessionExpired()
			else -> Unit
		}
	}

	/**
	 * Each call flips the flag and posts the new value; e.g. the first call after onViewCreated
	 * posts false.
	 */
	fun onCollapsed() {
		isCollapsed = !isCollapsed

		collapseData.value = (isCollapsed)
	}

	fun onDownloadClick() {
		val ticketName =
			TicketDocumentUtils.getTicketFileName(order.tickets[position])
		// the ticket has already been downloaded
		if (File(ImageFileUtils.getImageDirectory(), ticketName).exists()) {
			pdfFileOpenData.postValue(ticketName)
			return
		}
		// Otherwise the PDF URL is requested with the ticket id and the order's sell date. The
		// file is saved under the same name and then opened, and a failed load shows
		// file_failed_to_load.
		startRequest(
			ServiceLocator.trainTicketsRepository().downloadTicketPdf(order.tickets[position].id, order.sellDate),
			{ data ->
				val downloader = FileDownloader(data.pdfURL)
				downloader.download(
					CoreApplication.instance,
					ticketName,
					{ _ ->
						pdfFileOpenData.postValue(ticketName)
					},
					{ showMessageData.postValue(R.string.file_failed_to_load) }
				)
				// Kept so onCleared can unregister it; it is assigned after the download has been
				// started.
				pdfDownloadHelper = downloader
			},
			TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
		)
	}

	/**
	 * Posts the JWT from the Google Pay ticket response for the view to hand on.
	 */
	fun onGpayClick() {
		startRequest(
			ServiceLocator.trainTicketsRepository().getGpayTicket(order.tickets[position].id),
			{ gpayData.setValue(it.jwt) },
			TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
		)
	}

	fun onRefundClick() {
		val ticket = order.tickets[position]

		// The request gets the ticket id and its order id, with an empty string when orderId is
		// null.
		startRequest(
			k4.a(ServiceLocator.trainTicketsRepository(), ticket.id, ticket.orderId ?: ""),
			{ data ->
				// the refund was accepted: update the local copy of the ticket
				order.tickets.find { it.id == data.ticketId }
					?.let { ticket ->
						ticket.state = 14
						ticket.isReturnable = false
					}
				initTicketState()
			},
			TrainTicketsPaymentViewModel.extendErrorManager(errorManager, screenStateData)
		)
	}

	/**
	 * Sends the indicator, the service list and the ticket state in that order, then resets the
	 * collapse flag without posting collapseData.
	 */
	fun onViewCreated() {
		initDotsIndicator()
		initServicesAdapter()
		initTicketState()
		setDefaultState()
	}

	companion object {
		/** A ticket PDF has been downloaded to [path]: the page offers to open it. */
		@JvmStatic
		fun onPdfDownloaded(viewModel: TrainTicketsArchiveTicketPageViewModel, path: String, result: OperationResult) =
			viewModel.pdfFileOpenData.postValue(path)


		/**
		 * Builds a 512 by 512 QR matrix with the highest error correction and a one-module margin,
		 * then copies it into pixels row by row. Returns null when the writer throws
		 * IllegalArgumentException, while WriterException reaches the caller.
		 */
		@Throws(WriterException::class)
		fun encodeTextToBitmap(
			text: String,
			@ColorInt blackColor: Int,
			@ColorInt whiteColor: Int
		): Bitmap? {
			val hintMap: MutableMap<EncodeHintType?, Any?> = Hashtable<EncodeHintType?, Any?>()
			hintMap[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
			hintMap[EncodeHintType.MARGIN] = Integer.valueOf(1)

			val bitMatrix = try {
				MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512, hintMap)
			} catch (ex: IllegalArgumentException) {
				return null
			}

			val w = bitMatrix.width
			val h = bitMatrix.height
			val pixels = IntArray(w * h)
			for (y in 0 until h) {
				// The pixel index is y * w + x; e.g. in a 512-wide matrix the module at (3, 2)
				// lands at index 1027.
				val offset = y * w
				for (x in 0 until w) {
					pixels[offset + x] = if (bitMatrix.get(x, y)) blackColor else whiteColor
				}
			}
			// ARGB_4444 stores 16 bits per pixel, so the passed colors are reduced to 4 bits per
			// channel.
			val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444)
			bitmap.setPixels(pixels, 0, 512, 0, 0, w, h)
			return bitmap
		}
	}
}
