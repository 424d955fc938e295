/*
 * Backs a statement detail screen. On construction it derives a ShowScreenData of visibility
 * flags, button state and payment icon from the given StatementModel and publishes it; after that
 * it turns user actions into one-off events. POS check and receipt clicks share
 * loadPdfFileFromUrl, which reuses a stored PDF or downloads one through FileDownloader wrapped in
 * a Single, run by startRequestWithDisposable with its own progress data. The pending download is
 * kept in loadPdfFileDisposable and pdfDownloadHelper so that a user cancel or onCleared can stop
 * it. Repeat clicks look the payment up in the archive and publish the found data.
 */
package ua.renlalix.ap24v6.services.statementsdetail

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.repositories.StatementRepository
import ua.renlalix.ap24v6.services.archive.models.ArchiveData
import ua.renlalix.ap24v6.services.detail.model.ButtonsState
import ua.renlalix.ap24v6.services.statements.model.StatementCategoryLook
import ua.renlalix.ap24v6.services.statements.model.ui.StatementModel
import ua.renlalix.core.base.AppDirectories
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.utils.DimensionUtils
import ua.renlalix.core.utils.FileUtils
import ua.renlalix.core.utils.FileUtils.FileDownloader
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.p24core.activity.BaseP24ViewModel

class StatementsDetailViewModel(
    private val statement: StatementModel,
    private val isFromNotification: Boolean = false
) : BaseP24ViewModel() {
    companion object {
        private val TAG = StatementsDetailViewModel::class.java.simpleName

        /**
         * Codes compared against statement.paymentType to pick the icon; any other value,
         * including null, leaves no icon.
         */
        object PaymentType {
            const val PRIVAT_24 = "PR"
            const val APPLE_PAY = "AP"
            const val GOOGLE_PAY = "AN"
        }
    }

    /**
     * Maps a statement to screen flags without reading any view model state, so it can be used on
     * its own.
     */
    class ScreenDataCalculator {
        fun calculateData(statement: StatementModel, isFromNotification: Boolean = false): ShowScreenData {
            // Despite their names, these two values only feed showCashback and showBonusPlus.
            val hasNonFatalErrors = DimensionUtils.toFlag(statement.cashBack)
            val hasFatalError = statement.hasBonusPlus()
            val hasReferences = statement.checkInfoKey != null
            // Opening from a notification hides the repeat buttons even when a reference exists.
            val hasTrustKey = statement.reference != null && !isFromNotification
            val hasReceipt = statement.receiptReference != null
            // Order matters because a check key wins over everything. A statement with
            // checkInfoKey, reference and receipt gets POS_TERMINAL_CHECK. With only reference and
            // receipt, not from a notification, it gets RETRY_AND_RECEIPT. With no check key and
            // no usable reference it gets null.
            val buttonsSate = when {
                hasReferences ->
                    ButtonsState.POS_TERMINAL_CHECK
                hasTrustKey && !hasReceipt ->
                    ButtonsState.RETRY
                hasTrustKey  && hasReceipt ->
                    ButtonsState.RETRY_AND_RECEIPT
                else ->
                    null
            }
            val paymentType = statement.paymentType
            val paymentTypeIcon = when (paymentType) {
                PaymentType.APPLE_PAY -> R.drawable.payment_type_apple_pay_ic
                PaymentType.GOOGLE_PAY -> R.drawable.payment_type_google_pay_ic
                PaymentType.PRIVAT_24 -> R.drawable.payment_type_p24_ic
                else -> null
            }
            val mapLatitude = DimensionUtils.toValue(statement.latitude)
            val mapLongitude = DimensionUtils.toValue(statement.longitude)
            // A zero in either converted coordinate, or a missing description, hides the map
            // button; for example, latitude 50.4 with longitude 0.0 gives false.
            val showViewOnMapButton = mapLatitude != 0.0 && mapLongitude != 0.0 &&
                    statement.description != null
            // True only when both codes are non-null, non-empty and differ: "UAH" and "USD" give
            // true, "UAH" and "UAH" give false, and a null or empty code on either side falls
            // through to false.
            val showCurrencyTransaction = statement.amountCurrencyCode
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    statement.originalAmountCurrencyCode
                        ?.takeIf { it.isNotEmpty() }
                        ?.let {
                            statement.amountCurrencyCode != statement.originalAmountCurrencyCode
                        }
                } ?: false
            val showCommission = DimensionUtils.toValue(statement.fee) != 0.0
            val showDate = !statement.dateTime.isNullOrEmpty()
            // Only hasInfo equal to false sets this; true, or null if the type allows it, leaves
            // it off.
            val isOnlyDescription = statement.hasInfo == false
            return ShowScreenData(showCashback = hasNonFatalErrors,
                showBonusPlus = hasFatalError,
                buttonsState = buttonsSate,
                showViewOnMap = showViewOnMapButton,
                showSumInCurrencyOfTransaction = showCurrencyTransaction,
                showCommission = showCommission,
                paymentTypeIcon = paymentTypeIcon,
                showDate = showDate,
                isOnlyDescription = isOnlyDescription)
        }
    }

    class ShowScreenData(
        val showCashback: Boolean,
        val showBonusPlus: Boolean,
        val buttonsState: ButtonsState?,
        val showViewOnMap: Boolean,
        val showSumInCurrencyOfTransaction: Boolean,
        val showCommission: Boolean,
        val paymentTypeIcon: Int?,
        val showDate: Boolean,
        val isOnlyDescription: Boolean
    )

    /**
     * Screen state lives in showScreenData, while the SingleLiveEvent fields carry one-off
     * commands such as opening a PDF path or the transfer screen.
     */
    val launchGoogleMapsIntentData = SingleLiveEvent<Any>()
    val showScreenData = MutableLiveData<ShowScreenData>()
    val showMessageData = SingleLiveEvent<Int>()
    val pdfFileOpenData = SingleLiveEvent<String>()
    val openTransferScreenData = SingleLiveEvent<ArchiveData>()
    /**
     * Progress for PDF loads only, passed to startRequestWithDisposable instead of the shared
     * progressData.
     */
    val loadPfdProgressData = SingleLiveEvent<Boolean>()

    /**
     * Both refer only to the latest PDF load; starting another overwrites them.
     */
    private var loadPdfFileDisposable: Disposable? = null
    private var pdfDownloadHelper: FileDownloader? = null

    private val archiveRepository = RepositoryProvider.ExchangeRepository.archiveRepository()
    private val statementRepository = RepositoryProvider.ExchangeRepository.statementRepository()

    init {
        // Runs once; statement is a val, so the screen data is not recomputed later.
        makeListFromStatement()
    }

    private fun loadPdfFileFromUrl(prefix: String, fileUrlSource: Single<String>) {
        // The name ties the file to the prefix and the statement key, as in receipt_ followed by
        // the key; an existing file of that name is opened with no network call.
        val fileName = "$prefix${statement.key}.pdf"
        if (FileUtils.exists(fileName)) {
            pdfFileOpenData.value = fileName
            return
        }
        // The URL request runs first, then the callback-based download is adapted to a Single that
        // emits the file name.
        val fileUrl = fileUrlSource.flatMap { url ->
            Single.create<String> { emitter ->
                emitter.setCancellable {
                    pdfDownloadHelper?.cancel()
                }
                pdfDownloadHelper = FileDownloader(url).apply {
                    download(
                        AppDirectories.directory(),
                        fileName,
                        {
                            // The disposed checks keep a late callback from emitting into a
                            // cancelled Single; an error sent after disposal would go to RxJava's
                            // global error handler.
                            if (!emitter.isDisposed) {
                                emitter.onSuccess(fileName)
                            }
                        },
                        {
                            if (!emitter.isDisposed) {
                                // This plain Exception is what registerAction<Exception> below
                                // matches to show file_failed_to_load.
                                emitter.onError(Exception())
                            }
                        })
                }
            }
        }
        // Keeping the Disposable lets the user cancel, and loadPfdProgressData drives the progress
        // shown for this load.
        loadPdfFileDisposable = fileUrl.startRequestWithDisposable(
            {
                pdfFileOpenData.value = it
            },
            errorManager.handle {
                registerAction<Exception> {
                    showMessageData.value = R.string.file_failed_to_load
                }
            }, loadPfdProgressData)

    }

    private fun makeListFromStatement() {
        val calculator = ScreenDataCalculator()
        val calculatedData = calculator.calculateData(statement, isFromNotification)
        showScreenData.value = calculatedData
    }

    /**
     * Runs the request on io, delivers on main and reports to a consumer built from the given callbacks.
     */
    private fun <T : Any> Single<T>.startRequestWithDisposable(
        onSuccess: (T) -> Unit,
        errorHandler: ErrorManager? = null,
        progressLiveData: MutableLiveData<Boolean> = progressData,
        showProgress: Boolean = true
    ): Disposable {
        // A null errorHandler falls back to the view model's errorManager.
        val consumer = createConsumer(onSuccess, errorHandler ?: errorManager, progressLiveData, showProgress)
        // doOnSubscribe hands the subscription to the consumer before any result arrives.
        return ioToMain()
            .attachSessionRetryHelper()
            .doOnSubscribe(consumer::onSubscribe)
            .subscribe(consumer::onSuccess, consumer::onError)
    }

    /** The look of the statement's category on the header. */
    val iconDataForHeader
        get() = StatementCategoryLook

    override fun onCleared() {
        super.onCleared()
        // Stops a download still running when the screen goes away, since the downloader is held
        // outside the Rx chain.
        pdfDownloadHelper?.cancel()
    }

    fun onPdfProgressUserCanceled() {
        // Disposal runs the cancellable set in loadPdfFileFromUrl, which cancels the downloader.
        loadPdfFileDisposable?.dispose()
    }

    fun onPosCheckClick() {
        // Nothing happens without a check key; the card id and the key request the PDF URL.
        statement.checkInfoKey?.let {
            loadPdfFileFromUrl("pos_check_", statementRepository.posCheckPdf(statement.cardId, it))
        }
    }

    fun onReceiptClick() {
        // Same flow as the POS check but with a receipt_ prefix; without a receipt reference the
        // click does nothing.
        statement.receiptReference?.let {
            loadPdfFileFromUrl("receipt_", statementRepository.receiptPdf(statement.cardId, it))
        }
    }

    fun onRepeatClick() {
        // The statement's date is passed as both bounds of the archive search together with the
        // reference; without a reference the click does nothing.
        val dateTimeAsDate = statement.dateTimeAsDate
        statement.reference?.let { reference ->
            startRequest(
                archiveRepository.findArchive(
                    dateTimeAsDate,
                    dateTimeAsDate,
                    reference
                )
            ) { archiveData ->
                openTransferScreenData.value = archiveData
            }
        }
    }

    fun onViewOnMapClick() {
        // A fresh Any is only a signal; the observer decides what to launch.
        launchGoogleMapsIntentData.value = Any()
    }
}
