/*
 * Drives the confirmation step of a card transfer by choosing between the send and receive
 * prognoses of the transfer detail with the payForReceiver flag, publishing the chosen one through
 * checkResult and starting confirmation in ConfirmRepository with matching parameters. Outcomes
 * come back through the ScreenDataHolder built here, which feeds the LiveData fields and routes
 * navigation. Modal results such as retry or close arrive through onNavigationResult. The init
 * block sets the flag before any caller acts, and onCleared resets the repository and cancels its
 * scope.
 */
package ua.renlalix.ap24v6.services.transfer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import kotlinx.coroutines.cancel
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentArgs
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentData
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownPaymentStatusFragment
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownStatusFlag
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.SlideFromTopAnim
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.ScreenDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.map
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class P2pDetailViewModel(
        private val transferDetail: P2pDetailTransport,
        private val savedStateHandle: SavedStateHandle = SavedStateHandle(),
        withRepository: ConfirmRepository? = null,
) : BaseP24ViewModel(false), NavigationResultListener, LauncherProvider {
    val toolbarProgressData = MutableLiveData<Boolean>()
    val checkResult = MutableLiveData<TransferDetails>()
    private val _paymentSuccessData = SingleLiveData<TransferSuccess>()
    /**
     * Exposes only ref, message and status of each success event, as a TransferMessage.
     */
    val paymentSuccessData = _paymentSuccessData.map {
        TransferMessage(
                ref = it.ref,
                message = it.message,
                status = it.status,
        )
    }
    val paymentFailData = SingleLiveData<Pair<Message, Serializable?>>()
    val paymentCancelData = SingleLiveData<Unit>()
    val paymentRedirectData = SingleLiveData<String?>()
    /**
     * An injected repository is used as is; otherwise one is built from the saved state and a
     * fresh data holder.
     */
    private val confirmRepository = withRepository ?: ConfirmRepository(
            savedStateHandle,
            getValueDataHolder()
    )
    var payForReceiver: Boolean = false
    var isCommissionEnabled = false

    init {
        val receiver = transferDetail.infoResult.pmPrognosisRecv
        // True only when the receive prognosis has a commission above zero and systemPay is
        // exactly false, so a null systemPay counts as disabled; e.g. a commission of 15 with
        // systemPay false gives true.
        isCommissionEnabled =
                receiver?.totalRecvComm.toDoubleOrZero() > 0 && transferDetail.systemPay == false

        // The receiver pays the commission by default only when no alert is attached
        payForReceiver(if (receiver?.alert == null) isCommissionEnabled else false)
    }

    fun basketDelete() {
        val basketId = transferDetail.basketId
        // Null or empty basket ids are skipped, so no delete request is launched.
        if (!basketId.isNullOrEmpty()) {
            viewModelScope.launch { deleteBasket(basketId) }
        }
    }

    private fun countTotalSum(m: TransferDetails?): String {
        // Empty string when no prognosis is shown or it has no amountToDebit.
        return m?.amountToDebit ?: ""
    }

    override fun getActivityResultLaunchers(): List<AuthProvider> =
            listOf(
                    confirmRepository.subscription
            )

    private fun getInfo(payForReceiver: Boolean): TransferDetails? {
        val data = transferDetail.infoResult
        return if (payForReceiver) {
            data.pmPrognosisRecv
        } else {
            data.pmPrognosisSend //default
        }
    }

    override fun onCleared() {
        // Repository state is reset and then its scope cancelled, so no confirmation work outlives
        // the screen.
        super.onCleared()
        confirmRepository.reset()
        confirmRepository.scope.cancel()
    }

    override fun onNavigationResult(result: NavResult) {
        // Request ids other than the five handled here are ignored.
        when (result.requestId) {
            "close" -> {
                confirmRepository.reset()
            }

            "retry" -> {
                confirmRepository.reset()
                // Retrying restarts confirmation with the current param, so it follows the present
                // payForReceiver choice, with a new data holder.
                confirmRepository.startConfirm("p2p", param, getValueDataHolder())
            }

            "archive" -> {
                confirmRepository.reset()
                getNavRouter2().navigateTo(ActivityNavKey.home)
            }

            "from_archive" -> {
                getNavRouter2().navigateTo(P2p.dublicate_modal)
            }

            "cancel" -> getNavRouter2().back()
        }
    }

    fun onNextButtonClick() {
        // Only a systemPay of true attaches the existing basket; null or false leaves basketResult
        // untouched.
        if (transferDetail.systemPay == true) {
            confirmRepository.basketResult = BasketAddResult(
                    transferDetail.basketId,
                    transferDetail.ref,
                    transferDetail.r2pRef
            )
        }

        confirmRepository.startConfirm(
                paymentType = "p2p",
                params = param.apply {
                    nameB = transferDetail.infoResult.pmPrognosisSend?.recipientName ?: transferDetail.pib
                    r2pRef = transferDetail.r2pRef
                    setSchemeDefault()
                },
                paymentDataHolder = getValueDataHolder()
        )
    }

    /**
     * Each call builds a new holder wired to this view model's LiveData and error manager; the
     * callback turns repository navigation requests into router calls.
     */
    private fun getValueDataHolder() = ScreenDataHolder(
            success = _paymentSuccessData,
            confirmError = paymentFailData,
            progress = progressData,
            redirect = paymentRedirectData,
            completed = paymentCancelData,
            errorParser = errorManager,
            callback = { navKey, data ->
                var dataForDestination = data
                if (data is RetryPaymentData) {
                    // Retry data is wrapped with a summary of the shown transfer, taken from
                    // totalSum and checkResult, for the unknown status screen.
                    dataForDestination = UnknownPaymentStatusFragment.InputModel(
                            retryPaymentData = data,
                            paymentInfoRorResult = RetryPaymentArgs(
                                    sum = totalSum,
                                    path = transferDetail.destination ?: "",
                                    account = checkResult.value?.recipientName ?: "",
                                    name = checkResult.value?.currencyName ?: "",
                                    retryPoint = transferDetail.retryPoint.name,
                                    paymentType = TemplateType.P2P,
                            )
                    )
                }

                getNavRouter2().navigateDefaults(
                        navKey,
                        if (navKey == P2p.dublicate_modal) UnknownStatusFlag(transferDetail.fromFlutter ?: false)
                        else dataForDestination,
                        anim = SlideFromTopAnim
                )
            }
    )

    /**
     * Recomputed on each read from the flag, so it is null when the chosen prognosis is missing.
     */
    val currentInfo: TransferDetails? get() = getInfo(payForReceiver)

    val param: P2pParams
        get() {
            // In receiver mode amount and currency come from the receive prognosis, all other
            // fields from the base params.
            return if (payForReceiver) {
                transferDetail.param.copy(
                        amount = transferDetail.infoResult.pmPrognosisRecv?.amount,
                        currency = transferDetail.infoResult.pmPrognosisRecv?.currencyName
                )
            } else {
                transferDetail.param
            }
        }

    val totalSum
        get() = countTotalSum(checkResult.value)

    fun payForReceiver(payForReceiver: Boolean) {
        this.payForReceiver = payForReceiver
        // A missing prognosis leaves checkResult at its last value while the flag is still
        // changed.
        val info = this.currentInfo ?: return
        checkResult.value = info
    }
}
