/*
 * Builds the detail screen state for one credit, which is either a part-payment contract or a
 * consumer credit, and publishes it through LiveData. The init block reads the constructor's
 * credit model once. A contract yields a ready-made statement list. A consumer credit with an
 * account number fetches its statements from the repository. getDocument downloads a contract PDF
 * through an Rx Single and reports the file name to open. onPrepaymentClicked chooses one of three
 * payment screens by sending the contract on the matching event.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentsdetail

import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import java.io.File
import lib.backend.domain.infra.api.baseUrl
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.archive.getDateFormatFromServer2
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.repositories.ConsumerCreditRepository
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditStatementBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.CreditModel
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.partpaymentpay.DocType
import ua.renlalix.ap24v6.credits.formats.ConsumerDateFormats
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.core.base.AppDirectories
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.network.errors.NoInternetException
import ua.renlalix.core.network.errors.ServerErrorException
import ua.renlalix.core.utils.FileUtils
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.p24core.activity.BaseP24ViewModel

/**
 * When creditModel is null or is neither model type, no state is ever posted.
 */
class PartPaymentDetailViewModel(
    private val creditModel: CreditModel? = null,
    private val consumerCreditRepository: ConsumerCreditRepository = RepositoryProvider.getConsumerCreditRepository()
) : BaseP24ViewModel() {

    private val pdfFileOpenData = SingleLiveEvent<String>()
    private val showLoadStatementsErrorData = SingleLiveEvent<String>()

    private val creditDetailStateLiveData = MutableLiveData<CreditDetailState>()
    private val creditStatementsLiveData = MutableLiveData<List<ConsumerCreditStatementBean>>()

    private val showPartPaymentPayScreenData = SingleLiveEvent<ContractBean>()
    private val showMRCashPrePayScreenData = SingleLiveEvent<ContractBean>()
    private val showMRCashIbanPayScreenData = SingleLiveEvent<ContractBean>()

    /**
     * Set only when the model is a ContractBean. getDocument and onPrepaymentClicked read it, so
     * they need that case.
     */
    private lateinit var contractBean: ContractBean
    private lateinit var consumerCreditBean: ConsumerCreditBean
    private var pdfDownloadHelper: FileUtils.FileDownloader? = null

    /**
     * Assigned in getDocument, and getPdfTitle reads it, so getDocument must run first.
     */
    private lateinit var docType: DocType
    private var creditAccount: String? = null

    var creditType: CreditType = CreditType.ANOTHER

    init {
        initView()
    }

    private fun initView() {
        creditModel?.let {
            when (it) {
                is ContractBean -> {
                    this.contractBean = it
                    // This must come before the state is built, because logoRes, titlePrefix and
                    // titleRes all switch on creditType.
                    creditType = getCreditType(contractBean.typeCredit)

                    // The parts are shown in reverse order. Each date is parsed with the server
                    // format and re-formatted for display, and the amount is partAmount plus comis
                    // turned into a string. A null partsList gives an empty list.
                    val statements = contractBean.partsList?.reversed()?.map {
                        ConsumerCreditStatementBean(
                            ConsumerDateFormats.displayFormat
                                .format(getDateFormatFromServer2().parse(it.processDate)),
                            null, (it.partAmount + it.comis).toString(), null, it.flag
                        )
                    } ?: listOf()

                    creditDetailStateLiveData.setValue(PartPaymentDetailState.ContractDetail(
                        contract = contractBean,
                        logo = logoRes,
                        titlePrefix = titlePrefix,
                        title = titleRes,
                        type = creditType,
                        statements = statements
                    ))
                }
                is ConsumerCreditBean -> {
                    this.consumerCreditBean = it
                    creditDetailStateLiveData.setValue(PartPaymentDetailState.ConsumerCreditDetail(consumerCreditBean))
                    // Statements are requested only when the credit has an account number, which
                    // getCreditStatements needs.
                    consumerCreditBean.acc?.let {
                        this.creditAccount = it
                        getCreditStatements()
                    }
                }
            }
        }
    }

    /**
     * Any type other than PAY_PART, including ANOTHER, falls back to the fast-credit resources.
     * The same holds for logoRes and titlePrefix.
     */
    val titleRes: Int
        get() = when (creditType) {
            CreditType.PAY_PART -> R.string.pay_part_title
            else -> R.string.fast_credit_title
        }

    val logoRes: Int
        get() = when (creditType) {
            CreditType.PAY_PART -> R.drawable.ic_pay_parts_part_logo
            else -> R.drawable.ic_pay_parts_fast_credit
        }

    private val titlePrefix: String
        get() = when (creditType) {
            CreditType.PAY_PART -> getString(R.string.part_pay_prefix_title)
            else -> getString(R.string.fast_credit_prefix_title)
        }

    fun getCreditDetailStateLiveData(): MutableLiveData<CreditDetailState> {
        return creditDetailStateLiveData
    }

    /**
     * Does nothing while creditAccount is null. A success publishes the list, and a failure
     * becomes a message on showLoadStatementsErrorData instead of the shared error data.
     */
    fun getCreditStatements() {
        creditAccount?.let {
            val completable = consumerCreditRepository.getStatements(it)
            startRequest(
                completable,
                { list ->
                    creditStatementsLiveData.setValue(list)
                },
                errorManager.register {
                    onError { error ->
                        val msg = getString(
                            if (error is NoInternetException) {
                                dynamic.components.R.string.no_internet_connection
                            } else {
                                R.string.service_error
                            }
                        )
                        showLoadStatementsErrorData.setValue(msg)
                    }
                },
                MutableLiveData<Boolean>()
            )
        }
    }

    fun getCreditStatementsLiveData(): MutableLiveData<List<ConsumerCreditStatementBean>> {
        return creditStatementsLiveData
    }

    /**
     * The session id, access token, public sid and public token all travel as query parameters,
     * with the document type's enum name and the contract number added. The values are joined
     * without any encoding.
     */
    fun createDownloadDocumentUrl(docType: DocType, cCnt: String): String {
        return baseUrl +
                "/partpayments/pdf" +
                "?sid=" + SessionData.sid +
                "&access_token=" + SessionData.accessToken +
                "&public_sid=" + SessionData.publicSid +
                "&public_token=" + SessionData.publicToken +
                "&action=getDocument&docType=" + docType.name +
                "&contract=" + cCnt
    }

    /**
     * Wraps the callback-based download in a Single. Completion emits true, and a failed download
     * emits a ServerErrorException. The helper is kept in pdfDownloadHelper once download has been
     * called.
     */
    private fun startDownloadPdf(docType: DocType, cCnt: String, tmpPdfName: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val url = createDownloadDocumentUrl(docType, cCnt)
            val helper = FileUtils.FileDownloader(url)
            helper.download(
                AppDirectories.downloads(),
                tmpPdfName,
                {
                    emitter.onSuccess(true)
                },
                {
                    emitter.onError(ServerErrorException(404, ""))
                }
            )
            pdfDownloadHelper = helper
        }.doOnSuccess {
            File(FileUtils.downloadDirectory(), tmpPdfName)
        }
    }

    fun getDocument(docType: DocType) {
        this.docType = docType
        // With no contract number the method returns silently, and no request or error is raised.
        val cCnt = contractBean.contract ?: return
        // For example, PASSPORT and contract 123 give PASSPORT_123 here and doc_PASSPORT_123.pdf
        // as the output name. The observer of pdfFileOpenData receives the first of these names.
        val tmpPdfName = String.format("%s_%s", docType.name, cCnt)
        val outFileName = String.format("doc_%s%s", tmpPdfName, ".pdf")
        // An existing file of the same name is deleted before the new download starts, so the open
        // step never picks up a stale copy.
        val completable = Single.fromCallable {
            if (FileUtils.exists(outFileName)) {
                File(FileUtils.downloadDirectory(), outFileName).delete()
            }
        }.flatMap {
            startDownloadPdf(docType, cCnt, outFileName)
        }

        startRequest(
            completable,
            {
                pdfFileOpenData.setValue(tmpPdfName)
            },
            errorManager.register {
                // Every Exception, whatever its cause, is shown as the same file-failed-to-load
                // message.
                registerAction<Exception> {
                    errorData.setValue(Message.Res(R.string.file_failed_to_load))
                }
            }
        )
    }

    fun getPdfFileOpenData(): SingleLiveEvent<String> {
        return pdfFileOpenData
    }

    fun getShowLoadStatementsErrorData(): SingleLiveEvent<String> {
        return showLoadStatementsErrorData
    }

    /**
     * The parameter shadows the creditType property, so the caller's value decides the route. A
     * CASH credit goes to the IBAN screen when isIbanBiggerThenSum holds and to the cash
     * prepayment screen otherwise. Every other type opens the part-payment screen.
     */
    fun onPrepaymentClicked(creditType: CreditType) {
        if (creditType == CreditType.CASH && contractBean.isIbanBiggerThenSum()) {
            showMRCashIbanPayScreenData.setValue(contractBean)
        } else {
            when (creditType) {
                CreditType.CASH -> showMRCashPrePayScreenData.setValue(contractBean)
                else -> showPartPaymentPayScreenData.setValue(contractBean)
            }
        }
    }

    fun getShowPartPaymentPayScreenData(): SingleLiveEvent<ContractBean> {
        return showPartPaymentPayScreenData
    }

    fun getShowMRCashPrePayScreenData(): SingleLiveEvent<ContractBean> {
        return showMRCashPrePayScreenData
    }

    fun getShowMRCashIbanPayScreenData(): SingleLiveEvent<ContractBean> {
        return showMRCashIbanPayScreenData
    }

    /**
     * The code lists are checked in order and the first match wins: fast credit, then pay part,
     * then cash. An unmatched code maps to ANOTHER.
     */
    private fun getCreditType(type: String) = when (type) {
        in ConsumerDateFormats.fastCreditCode -> CreditType.FAST_CREDIT
        in ConsumerDateFormats.payPartCode -> CreditType.PAY_PART
        in ConsumerDateFormats.cashCode -> CreditType.CASH
        else -> CreditType.ANOTHER
    }

    /**
     * Checks and passports have their own titles. Every other document type uses the
     * payment-schedule title.
     */
    fun getPdfTitle(): Int {
        return when (docType) {
            DocType.PASSPORT -> R.string.passport_menu_title
            DocType.CHECK -> R.string.bill_menu_title
            else -> return R.string.pay_graph_menu_title
        }
    }
}
