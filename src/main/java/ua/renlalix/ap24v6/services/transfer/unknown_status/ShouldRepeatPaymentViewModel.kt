/*
 * Holds the retry state for a payment whose outcome is uncertain and starts a new confirmation of
 * it. makePayment hands the current RetryPaymentData to ConfirmRepository together with a result
 * holder that feeds this view model's success, progress, failure and redirect LiveData. When the
 * repository reports a destination, a navigation callback takes over. If the destination is this
 * same screen, it replaces unknownPaymentStatus, so the next makePayment uses the new params. Any
 * other destination opens that screen with a fresh InputModel.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import java.io.Serializable

import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.P2pCanceledData
import ua.renlalix.ap24v6.services.transfer.TransferMessage
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.core.navigation.Config
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.ScreenDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.map
import ua.renlalix.core.utils.toDoubleOrZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class ShouldRepeatPaymentViewModel(
    private var unknownPaymentStatus: RetryPaymentData,
    private val paymentInfoRorResult: RetryPaymentArgs,
    savedStateHandle: SavedStateHandle
) : BaseP24ViewModel(), LauncherProvider {
    /**
     * Private source for success results; observers only see the mapped paymentSuccessData below.
     */
    private val _paymentSuccessData = SingleLiveData<TransferSuccess>()
    /**
     * Each TransferSuccess is mapped to a TransferMessage built from its ref, message and status,
     * so the screen never receives TransferSuccess directly.
     */
    val paymentSuccessData: LiveData<TransferMessage> =
        _paymentSuccessData.map { TransferMessage(it.ref, it.message, it.status) }
    val paymentFailData: SingleLiveData<Pair<Message, Serializable?>> = SingleLiveData()
    val paymentRedirectData: SingleLiveData<String?> = SingleLiveData()
    /**
     * Must be declared before confirmRepository, because property initializers run top to bottom
     * and the repository takes this holder in its constructor.
     */
    private val valueDataHolder = ScreenDataHolder(
        success = _paymentSuccessData,
        progress = progressData,
        confirmError = paymentFailData,
        redirect = paymentRedirectData,
        errorParser = errorManager,
        callback = ::onValueDataNavigate
    )
    private val confirmRepository = ConfirmRepository(savedStateHandle, valueDataHolder)
    /**
     * Returns a one-element list holding the repository's subscription.
     */
    override fun getActivityResultLaunchers(): List<*> =
        listOf(confirmRepository.subscription)

    private fun onValueDataNavigate(navKey: Destination, extra: Serializable?) {
        // A missing extra, or one of another type, ends the call without navigating or changing
        // state.
        val data = extra as? RetryPaymentData ?: return
        // Staying on this screen only swaps the state that makePayment reads next.
        if (navKey == P2p.should_repeat_payment) {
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

    fun makePayment() {
        // Without params nothing is started, so no progress or error is shown.
        val params = unknownPaymentStatus.params ?: return
        // Each call builds a new holder that writes to the same LiveData as valueDataHolder but
        // routes navigation through onMakePaymentNavigate.
        confirmRepository.startConfirm(
            paymentType = unknownPaymentStatus.path,
            params = params,
            paymentDataHolder = ScreenDataHolder(
                success = _paymentSuccessData,
                progress = progressData,
                confirmError = paymentFailData,
                redirect = paymentRedirectData,
                errorParser = errorManager,
                callback = ::onMakePaymentNavigate
            )
        )
    }

    private fun onMakePaymentNavigate(navKey: Destination, extra: Serializable?) {
        // Same rule as onValueDataNavigate: only a RetryPaymentData extra is acted on.
        val data = extra as? RetryPaymentData ?: return
        if (navKey == P2p.should_repeat_payment) {
            unknownPaymentStatus = data
        } else getNavRouter2().navigate(navKey, UnknownPaymentStatusFragment.InputModel(data, paymentInfoRorResult))
    }
}
