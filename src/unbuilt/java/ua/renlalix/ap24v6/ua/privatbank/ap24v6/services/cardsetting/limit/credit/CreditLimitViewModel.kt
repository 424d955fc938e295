/*
 * Lets a user save a new card credit limit: onClickSaveNewLimit validates the money input and
 * hands its amount to changeCreditLimit. changeCreditLimit asks the repository to change the
 * limit, passes the returned result through confirm, and navigates to a screen built from the
 * final CreditLimitChangeResult. confirm turns the callback-based CardSettingConfirmRequest into a
 * Single, so confirmation becomes part of the same request chain. Errors go through errorManager,
 * with a TimeoutException handled separately.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit.credit

import dynamic.components.ValidatableComponent
import dynamic.components.elements.money.MoneyComponentContract
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import java.util.concurrent.TimeoutException
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitChangeResult
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingListener
import ua.renlalix.ap24v6.services.cardsetting.types.confirmation.CardSettingConfirmRequest
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.navigation.NavigationSupport
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.DimensionUtils

class CreditLimitViewModel(
    creditLimitInputModel: CreditLimitInputModel,
    private val repository: CreditLimitRepository = CreditLimitRemoteRepository()) : BaseViewModel() {
    /**
     * Supplies the card id and currency for both the change request and the refetch after
     * confirmation.
     */
    private val creditLimitInfo = creditLimitInputModel.creditLimitInfo

    private fun changeCreditLimit(newLimitAmount: Double) {
        val call = repository.changeCardCreditLimit(creditLimitInfo.cardId, newLimitAmount, DimensionUtils.formatCurrency(creditLimitInfo.currency))
            .flatMap { confirm(it) }
        // On success, navigates with whatever confirm produced: the original change result, or the
        // refetched one when confirmation was needed.
        startRequest(call, {
            NavigationSupport.router(viewModel = this).navigateTo(CreditLimitNavigation().toScreen(it))
        }, errorManager.handle {
            // On timeout, show the screen for the repository's last known result
            extendAction<TimeoutException> {
                val router = NavigationSupport.router(viewModel = this@CreditLimitViewModel)
                router.navigateTo(CreditLimitNavigation().toScreen(repository.lastResult()))
            }
        })
    }

    // Runs the confirmation flow when the change requires it, then reloads the result
    private fun confirm(creditLimitChangeResult: CreditLimitChangeResult): Single<CreditLimitChangeResult> {
        return if (creditLimitChangeResult.requiresConfirmation()) {
            // Single.create bridges the listener callbacks into Rx. The JSON string it emits is
            // not used, because the flatMap below ignores it and refetches the result by card id.
            Single.create(
                SingleOnSubscribe<String> {
                    CardSettingConfirmRequest.confirm(creditLimitChangeResult.confirmData(), object : CardSettingListener {
                        override fun onSuccess(dataJson: String) {
                            it.onSuccess(dataJson)
                        }

                        override fun onError(message: NetworkError) {
                            // Error, timeout and cancel all emit the same plain Throwable, so none
                            // of them reaches the TimeoutException branch in changeCreditLimit.
                            it.onError(Throwable("error_confirm"))
                        }

                        override fun onTimeoutError() {
                            it.onError(Throwable("error_confirm"))
                        }

                        override fun onCancel() {
                            it.onError(Throwable("error_confirm"))

                        }

                        override fun onStartInit() {

                        }

                    })

                }).flatMap { repository.fetchCreditLimitResult(creditLimitInfo.cardId) }
        } else Single.fromCallable { creditLimitChangeResult }
    }

    fun onClickSaveNewLimit(moneyComponent: ValidatableComponent<MoneyComponentContract.MoneyValue>) {
        // An invalid amount stops here, and no request is sent.
        if (!moneyComponent.validate()) {
            return
        }

        val moneyValue = moneyComponent.data
        changeCreditLimit(moneyValue.amount)
    }

}
