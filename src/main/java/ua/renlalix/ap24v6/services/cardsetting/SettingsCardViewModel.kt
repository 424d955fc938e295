/*
 * Runs card-setting changes and starts the credit limit flow. The instance methods send a change
 * or rename request and publish the returned ref. startConfirm then drives progressData, errorData
 * and statusSettingsData from the confirmation listener. The companion's startCreditLimit parses
 * the deep link, takes the cached card list or waits for a refresh, and hands the cards to a
 * CreditLimitController. The other companion functions are the steps it calls; they share a
 * disposable holder so the card subscription can be ended from inside its own callbacks.
 */
package ua.renlalix.ap24v6.services.cardsetting

import android.app.Activity
import com.google.gson.Gson
import dynamic.components.R
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref
import ua.renlalix.ap24v6.MainViewModel
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.services.cardsetting.confirm.CardSettingConfirm
import ua.renlalix.ap24v6.services.cardsetting.confirm.CardSettingListener
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.utils.SingleLiveEvent
import ua.renlalix.core.network.defaults.NetworkDefaults
import ua.renlalix.core.network.errors.Message
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsCallback
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

/**
 * The view model of a card-setting screen: [settingType]'s change of the card [cardNumber] is
 * requested, and a ref in the answer is confirmed before the change counts as done
 * ([statusSettingsData]). The companion holds the static entry points; startCreditLimit opens the
 * credit limit flow from a deep link JSON payload.
 */
open class SettingsCardViewModel(
    private val cardNumber: String = "",
    private val settingType: CardSettingType = CardSettingType.RENAME,
) : BaseP24ViewModel(false) {

    /** The ref the change request answered with; empty when nothing is left to confirm. */
    val onSuccessData = SingleLiveEvent<String>()

    /** The change is confirmed. */
    val statusSettingsData = SingleLiveEvent<Unit>()

    /**
     * Requests the change for settingType and puts the ref from the answer into onSuccessData,
     * from where it can be passed to startConfirm.
     */
    fun doAction() {
        startRequest(CardSettingsRequests.changeSetting(cardNumber, settingType), { onSuccessData.value = it })
    }

    /**
     * Same flow as doAction, but sends the new name instead of a setting type.
     */
    fun renameCard(name: String) {
        startRequest(CardSettingsRequests.renameCard(cardNumber, name), { onSuccessData.value = it })
    }

    /**
     * Every listener outcome turns progress off; only success sets statusSettingsData, errors and
     * timeouts post a message to errorData, and cancel posts nothing.
     */
    fun startConfirm(ref: String) {
        CardSettingConfirm.CardSettingConfirmRequest.start(ref, object : CardSettingListener {
            override fun onStartInit() {
                progressData.value = true
            }

            override fun onSuccess(dataJson: String) {
                progressData.value = false
                statusSettingsData.value = Unit
            }

            override fun onError(message: NetworkError) {
                progressData.value = false
                errorData.value = Message.Plain(message.getMessageString(App.getInstance()))
            }

            override fun onCancel() {
                progressData.value = false
            }

            override fun onTimeoutError() {
                progressData.value = false
                errorData.value = Message.Res(R.string.operation_failed_please_try_again_later)
            }
        })
    }

    companion object {

        /**
         * Used by navigation action 2 to hand the loaded cards to the controller.
         */
        fun forwardCards(controller: CreditLimitController, list: List<CardModel>) = controller.onCardsLoaded(list)
        fun notifyNavigation(action: (Any?) -> Any?, value: Any?) {
            action.invoke(value)
        }

        /**
         * Ends the card subscription held in disposableRef, if one is stored, and hides progress.
         */
        fun disposeAndHideProgress(
            disposableRef: Ref.ObjectRef<Disposable?>, model: MainViewModel, list: List<CardModel>
        ) {
            disposableRef.element?.dispose()
            model.progressData.postValue(false)
        }

        /**
         * Runs after a refresh only when sameCards matches the list captured at start against the
         * repository's current cards; it then disposes the subscription that would trigger action
         * 2 and passes the captured list to onCardsLoaded.
         */
        fun onCardsRefreshed(
            cardsCallback: CardsCallback,
            list: List<CardModel>,
            disposableRef: Ref.ObjectRef<Disposable?>,
            controller: CreditLimitController,
        ) {
            (cardsCallback as CardsRepository).takeIf { it.sameCards(list, it.cards.orEmpty()) }?.apply {
                disposableRef.element?.dispose()
                controller.onCardsLoaded(list)
            }
        }

        /**
         * Any error, including the timeout, is shown as the generic operation-failed message, and
         * progress is hidden.
         */
        fun showOperationError(model: MainViewModel, error: Throwable?) {
            model.errorData.postValue(Message.Res(R.string.operation_failed_please_try_again_later))
            model.progressData.postValue(false)
        }
        fun  startCreditLimit(
            activity: Activity,
            json: String?,
        ) {
            (activity as? ServicesActivity)?.apply {
                // Malformed JSON falls back to empty data through the catch, and a null result,
                // which Gson returns for null input, falls back through the elvis, so deeplinkData
                // is never null.
                val deeplinkData = try {
                    Gson().fromJson(json, CreditLimitDeeplinkData::class.java)
                } catch (e: Exception) {
                    CreditLimitDeeplinkData()
                } ?: CreditLimitDeeplinkData()

                // The cards service and the activity's view model are cast to the concrete types
                // this flow needs.
                val cardsRepository = CardsServiceHolder.getCardsService() as CardsRepository
                val list = cardsRepository.cards.orEmpty().toMutableList()

                val model = this.viewModel as MainViewModel
                // Holder shared by the callbacks below, so they can dispose the subscription that
                // is stored into it later.
                val disposableRef = Ref.ObjectRef<Disposable?>()
                val controller = CreditLimitController(model, deeplinkData, this)

                // With no cached cards a refresh is started; its callback is registered before the
                // subscription below exists, so it disposes something only if the holder is
                // already filled.
                if (list.isEmpty()) {
                    cardsRepository.refreshCards { onCardsRefreshed(cardsRepository, list, disposableRef, controller) }

                }
                model.progressData.postValue(true)
                if (list.isEmpty()) {
                    // The subscription fails if no card list arrives within twice the default read
                    // timeout, on the computation scheduler; for example, a 30-second read timeout
                    // gives 60 seconds.
                    val timeOut = NetworkDefaults.DEFAULT_TIMEOUT
                    // Wait for the first card list, then stop listening
                    disposableRef.element = cardsRepository.cardsSubject
                        .timeout(
                            timeOut.read.time * 2,
                            timeOut.read.unit,
                            io.reactivex.schedulers.Schedulers.computation()
                        )
                        .doAfterNext { disposeAndHideProgress(disposableRef, model, it) }
                        .subscribe(
                            { notifyNavigation(CreditLimitNavigationAction(controller, 2), it) },
                            { showOperationError(model, it) }
                        )

                } else {
                    // The cards are already cached, so progress goes off again at once and the
                    // controller gets them directly, with no subscription.
                    model.progressData.postValue(false)
                    controller.onCardsLoaded(cardsRepository.cards.orEmpty())
                }
            }
        }
    }
}
