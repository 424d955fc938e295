/*
 * Runs the mobile payment detail screen. On a next click it copies the operator id and name from
 * the target into the shared params object. It then starts a "mobipay" confirmation through
 * ConfirmRepository, passing a ScreenDataHolder that sends success, progress, errors and
 * navigation requests back into this view model. Navigation requests from the confirm flow go
 * through handleNavResult, while results coming back from other screens are matched by request id
 * to back, reset, retry or home. When the view model is cleared, the repository is reset before
 * its scope is cancelled.
 */
package ua.renlalix.ap24v6.services.mobipay

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import java.io.Serializable
import kotlinx.coroutines.cancel
import ua.renlalix.ap24v6.network.AuthProvider
import ua.renlalix.ap24v6.services.activity.navigation.ActivityNavKey
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.transfer.ConfirmRepository
import ua.renlalix.ap24v6.services.transfer.P2p
import ua.renlalix.ap24v6.services.transfer.TransferMessage
import ua.renlalix.ap24v6.services.transfer.TransferSuccess
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentArgs
import ua.renlalix.ap24v6.services.transfer.unknown_status.RetryPaymentData
import ua.renlalix.ap24v6.services.transfer.unknown_status.UnknownPaymentStatusFragment
import ua.renlalix.core.navigation.Destination
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.navigation.SlideFromTopAnim
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.ScreenDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.map
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider

class MobiPayDetailViewModel(
    private val mobipayDetail: MobipayPaymentData,
    savedStateHandle: SavedStateHandle
) : BaseP24ViewModel(), NavigationResultListener, LauncherProvider {

    /**
     * Private, so values reach it only through the holder's success slot; SingleLiveData carries
     * each value to observers as a one-off event.
     */
    private val _paymentSuccessData = SingleLiveData<TransferSuccess>()
    /**
     * Each TransferSuccess becomes a TransferMessage that keeps ref and message, with null as the
     * third argument.
     */
    val paymentSuccessData: LiveData<TransferMessage> = _paymentSuccessData.map(::mapTransferSuccess)
    /**
     * Handed to the holder as confirmError, so confirmation failures arrive here as a message
     * paired with an optional payload.
     */
    val paymentFailData = SingleLiveData<Pair<Message, Serializable?>>()

    // Made after the live data above, which the holder it is given hands on.
    private val confirmRepository = ConfirmRepository(savedStateHandle, valueDataHolder)

    /**
     * A getter, so every read builds a new holder, but each one wraps the same live data,
     * progress, error manager and callback; the holder given to the repository and the ones passed
     * to startConfirm differ only in identity.
     */
    val valueDataHolder: ScreenDataHolder
        get() = ScreenDataHolder(
            success = _paymentSuccessData,
            progress = progressData,
            confirmError = paymentFailData,
            errorParser = errorManager,
            callback = ::handleNavResult
        )

    /**
     * The repository's subscription is the only launcher this screen reports.
     */
    override fun getActivityResultLaunchers(): List<AuthProvider> {
        return listOf(confirmRepository.subscription)
    }

    /**
     * params is the same object as mobipayDetail.status. onNextButtonClick writes the operator id
     * and name into it.
     */
    val params: MobiPayParams = mobipayDetail.status


    /**
     * Reset runs before the scope is cancelled, so the repository clears its state while its scope
     * is still active.
     */
    override fun onCleared() {
        super.onCleared()
        confirmRepository.reset()
        confirmRepository.scope.cancel()
    }

    /**
     * Request ids not listed here are ignored.
     */
    override fun onNavigationResult(result: NavResult) {
        when (result.requestId) {
            "cancel" -> getNavRouter2().back()
            "from_archive" -> getNavRouter2().navigateTo(P2p.dublicate_modal)
            "archive" -> {
                confirmRepository.reset()
                getNavRouter2().navigateTo(ActivityNavKey.home)
            }

            "close" -> confirmRepository.reset()
            "retry" -> {
                // Retry reuses params as last written by onNextButtonClick, so the operator fields
                // are not copied again; reset comes first so the new confirmation starts from a
                // cleared repository.
                confirmRepository.reset()
                confirmRepository.startConfirm("mobipay", params, valueDataHolder)
            }
        }
    }

    fun onNextButtonClick() {
        // The operator id and name are copied from the target on every click, before confirmation
        // starts.
        params.setOperatorId(mobipayDetail.target.getOperatorId())
        params.setOperator(mobipayDetail.target.getOperatorName())
        confirmRepository.startConfirm("mobipay", params, valueDataHolder)
    }

    // Wraps retry data for the unknown-status screen, then navigates with the slide-from-top animation.
    private fun handleNavResult(navKey: Destination, args: Serializable?) {
        // Every destination the confirm flow asks for opens with the slide-from-top animation.
        getNavRouter2().navigateDefaults(
            navKey,
            if (args is RetryPaymentData) {
                // A null target phone becomes an empty string.
                UnknownPaymentStatusFragment.InputModel(
                    retryPaymentData = args,
                    paymentInfoRorResult = RetryPaymentArgs(
                        sum = params.getAmount().orEmpty(),
                        path = null,
                        account = mobipayDetail.target.phone ?: "",
                        name = "UAH",
                        retryPoint = "MOBIPAY",
                        paymentType = TemplateType.P2P
                    )
                )
            } else {
                // Any other payload, null included, is passed through unchanged.
                args
            },
            anim = SlideFromTopAnim
        )
    }

    companion object {
        /**
         * Drops every TransferSuccess field except ref and message.
         */
        private fun mapTransferSuccess(success: TransferSuccess) = TransferMessage(
            success.ref,
            success.message,
            null
        )
    }
}
