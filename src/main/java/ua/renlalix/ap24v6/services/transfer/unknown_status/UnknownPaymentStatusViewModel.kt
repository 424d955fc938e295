/*
 * Backs the unknown-payment-status screen. When the view model is created, any error carried in
 * the incoming RetryPaymentData is parsed into errorMessageData. onCheckStatus asks
 * ConfirmRepository to retry with the current state through one shared result holder. That holder
 * feeds the success, progress, failure and redirect LiveData and calls onNavigationResult with a
 * destination. The callback either replaces unknownPaymentStatus, when the destination is this
 * same screen, or navigates elsewhere with a new InputModel. onCleared resets the repository and
 * cancels its coroutine scope.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import java.io.Serializable

import kotlinx.coroutines.cancel

import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pCanceledData
import ua.renlalix.ap24v6.services.transfer.TransferMessage
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.ErrorManagerBuilder
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.utils.ScreenDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.map
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class UnknownPaymentStatusViewModel(
    private var unknownPaymentStatus: RetryPaymentData,
    private val paymentInfoRorResult: RetryPaymentArgs,
    savedStateHandle: SavedStateHandle
) : BaseP24ViewModel(), LauncherProvider {
    private val _paymentSuccessData = SingleLiveData<TransferSuccess>()
    /**
     * Observers get TransferMessage values built from the ref, message and status of each
     * TransferSuccess.
     */
    val paymentSuccessData: LiveData<TransferMessage> =
        _paymentSuccessData.map { TransferMessage(it.ref, it.message, it.status) }
    val paymentFailData: SingleLiveData<Pair<Message, Serializable?>> = SingleLiveData()
    val paymentRedirectData: SingleLiveData<String?> = SingleLiveData()
    /**
     * A plain MutableLiveData keeps its last value, so the fragment still receives the error set
     * in init even though it starts observing later.
     */
    val errorMessageData: MutableLiveData<Message> = MutableLiveData()
    /**
     * A single holder, reused by every onCheckStatus call; it must be declared before
     * confirmRepository, which takes it in its constructor.
     */
    private val valueDataHolder = ScreenDataHolder(
        success = _paymentSuccessData,
        progress = progressData,
        confirmError = paymentFailData,
        redirect = paymentRedirectData,
        errorParser = errorManager,
        callback = ::onNavigationResult
    )

    private val confirmRepository = ConfirmRepository(savedStateHandle, valueDataHolder)

    init {
        // A null error leaves errorMessageData empty.
        unknownPaymentStatus.error?.let { error ->
            getDefaultErrorManager(errorMessageData)
                .extend {
                    // Adds the QueryParamsResponseException mapping on top of the default error
                    // handling.
                    registerErrorActions()
                }
                .parseError(error)
        }
    }

    override fun getActivityResultLaunchers(): List<*> =
        listOf(confirmRepository.subscription)

    private fun ErrorManagerBuilder.registerErrorActions() {
        // A null errorMessage becomes an empty plain message rather than skipping the update.
        val errorFun: (QueryParamsResponseException) -> Unit = {
            errorMessageData.value = Message.Plain(it.errorMessage.orEmpty())
        }
        // The handler receives a Throwable and narrows it to the registered exception type
        registerErrors(
            QueryParamsResponseException::class to { error: Throwable ->
                errorFun(error as QueryParamsResponseException)
            }
        )
    }

    private fun onNavigationResult(navKey: Destination, extra: Serializable?) {
        // Extras that are null or not RetryPaymentData are ignored.
        val data = extra as? RetryPaymentData ?: return
        // Staying on this screen only swaps the state the next onCheckStatus sends.
        if (navKey == P2p.unknown_payment_status) {
            unknownPaymentStatus = data
        } else getNavRouter2().navigate(navKey, UnknownPaymentStatusFragment.InputModel(data, paymentInfoRorResult))
    }

    private fun navigateCanceledPaymentFromValue() {
        getNavRouter2().navigate(
            P2p.p2p_canceled,
            P2pCanceledData(
                goal = paymentInfoRorResult.path.orEmpty(),
                sum = paymentInfoRorResult.sum.toDoubleOrZero(),
                recipient = paymentInfoRorResult.account.orEmpty()
            ),
            config = Config(
                reuse = true,
                clearStack = false
            )
        )
    }

    fun onCheckStatus() {
        // Sends whatever state is current, which may have been replaced by an earlier navigation
        // result.
        confirmRepository.launchRetryPayment(unknownPaymentStatus, valueDataHolder)
    }

    override fun onCleared() {
        // The repository is reset before its scope is cancelled, and both happen before the base
        // class clears itself.
        confirmRepository.reset()
        confirmRepository.scope.cancel()
        super.onCleared()
    }
}
