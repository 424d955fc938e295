/*
 * Drives a MobiPay payment form, in which a card pays to a phone number. Phone changes reset the
 * amount state; foreign numbers are checked through the repository and mapped to either fixed sums
 * or a min/max range. Card picks decide, after a 200 ms debounce, whether the name field is shown.
 * On Next, every component is validated and an info request is sent; its response opens the
 * forecast screen. setMinMaxMoneyRange must run before anything reads the default state.
 */
package ua.renlalix.ap24v6.services.mobipay

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.gson.reflect.TypeToken
import dynamic.components.ValidatableComponent
import dynamic.components.elements.money.Tip
import io.reactivex.Single
import org.json.JSONObject
import ua.renlalix.ap24v6.repositories.RepositoryListener
import ua.renlalix.ap24v6.repositories.TemplatesRepository
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.templates.TemplateType
import ua.renlalix.ap24v6.services.templates.models.Template
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.templates.templates_header.TemplateHeader
import ua.renlalix.confirmcore.shared.create
import ua.renlalix.core.navigation.navRouter2
import ua.renlalix.core.navigation.navigateDefaults
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.ErrorManager
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.AuthViewModelLauncher
import ua.renlalix.p24core.auth.RestoreSessionLauncherOwner
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder

/**
 * The repository defaults to a CheckServiceRequest; it is used only for the foreign phone check.
 */
class MobiPayViewModel(
        private val repository: MobipayListener = CheckServiceRequest()
) : BaseP24ViewModel(false), RestoreSessionLauncherOwner {

    override val restoreSessionAuthLauncherHolder = AuthViewModelLauncher(this, null)
    /**
     * Four quick-amount tips, 150 to 300, each labelled with its number and replacing the entered
     * sum.
     */
    val tips = listOf(150, 200, 250, 300).map { Tip(it.toString(), it.toDouble(), Tip.TipOperation.replace) }
    /**
     * This is lateinit, so toDefaultState, getCurrentState and toMobyState throw
     * UninitializedPropertyAccessException until setMinMaxMoneyRange has been called.
     */
    private lateinit var defaultSumRange: ValueRange
    val moneyViewStateData = MutableLiveData<MobipayRequestBase>()
    val toolbarProgressData = MutableLiveData<Boolean>()
    val nextButtonAvailableData = MutableLiveData<Boolean>().apply { value = true }
    val mainProgressData = MutableLiveData<Boolean>()
    val showFioData = SingleLiveData<Boolean>()

    val mobipayEvent = SingleLiveData<MobipayEmpty?>()

    /**
     * A null value, meaning no card check has finished yet, reads as false.
     */
    val needFioData: Boolean
        get() = showFioData.value.orFalse()

    /**
     * This is true only when the current state is SumsModel, i.e. the operator offers fixed
     * denominations instead of a range.
     */
    val isAmountRestricted: Boolean
        get() = getCurrentState() is SumsModel

    val templateRepository: TemplatesRepository by lazy { TemplatesRepository() }

    private val debouncer = Debouncer()
    /**
     * These are ten card type codes. A card of one of these types that is not a credit card, or is
     * a junior card, hides the name field.
     */
    private val vipTypes = listOf("VIPP", "VIPE", "VIPS", "VIPW", "VIPI") + listOf("CRVI", "CRVW", "CRVS", "CRVE", "CRPV")

    /**
     * A NetworkResponseErrorException is reported as a plain message with postValue, so the
     * handler may run off the main thread.
     */
    override val errorManager: ErrorManager = super.errorManager.extend {
        registerErrors(NetworkResponseErrorException::class to { error: Throwable ->
            val exception = error as NetworkResponseErrorException
            errorData.postValue(Message.Plain(exception.errorMessage ?: ""))
        })
    }

    fun onPhoneValidationStatusChange(phoneComponent: ValidatableComponent<PhoneData>) {
        // The state already belongs to this valid phone: nothing to do
        if (getCurrentState().value?.equals(phoneComponent.data.phone).orFalse() && phoneComponent.validate()) {
            return
        }
        // The number has changed, so the money state is reset
        moneyViewStateData.value = null
        if (phoneComponent.data.isUa) {
            toDefaultState()
        } else {
            if (phoneComponent.validate()) {
                checkForeignNumber(phoneComponent)
            } else {
                toDefaultState()
            }
        }
        // Next is re-enabled on each change. A later phone parameter error from checkForeignNumber
        // can disable it again.
        nextButtonAvailableData.value = true
    }

    fun setMinMaxMoneyRange(min: Double, max: Double) {
        // Both bounds are kept as Double text, e.g. 10.0 becomes "10.0".
        defaultSumRange = ValueRange(min.toString(), max.toString())
    }

    private fun checkForeignNumber(component: ValidatableComponent<PhoneData>) {
        val data = component.data
        if (!data.isUa && component.validate()) {
            repository.checkPhone(data.phone)
                    .map(::toMobyState)
                    .startRequest({ moneyViewStateData.value = it },
                            errorManager.extend {
                                // A server error that names the phone parameter disables Next.
                                // Through anyError, any failure falls back to the default range.
                                extendErrors(QueryParamsResponseException::class to { error: Throwable ->
                                    val exception = error as QueryParamsResponseException
                                    if (exception.param == "phone") {
                                        nextButtonAvailableData.value = false
                                    }
                                })
                                anyError { toDefaultState() }
                            },
                            toolbarProgressData)
        }
    }

    fun toDefaultState() {
        moneyViewStateData.value = RangedStringValue(defaultSumRange, null)
    }

    fun loadContacts() {
        // Loads the saved MobiPay templates from the database into the repository
        compositeDisposable += Single.fromCallable {
            // The work runs inside fromCallable, so the database read and the sync happen when the
            // Single is subscribed. Failures are only printed.
            val templates = templateRepository.getTemplateDao().getAll()
                .filterIsInstance<Template>()
                .filterTo(ArrayList()) { it.type == TemplateType.MOBIPAY.value }
            templateRepository.syncContacts(templates)
        }
                .ioToMain()
                .subscribe({ }, { it.printStackTrace() })
        // The event is emitted in the same call, not in the subscribe callback, so observers may
        // run before syncContacts has finished.
        mobipayEvent.value = MobipayEmpty()
    }

    fun checkCommissionInfo(id: String?) {
        // Debounced: only the last call within 200 ms is handled
        debouncer.runnable?.let { debouncer.handler.removeCallbacks(it) }
        val runnable = Runnable {
            if (id == null) {
                showFioData.value = false
            } else {
                val card = CardsServiceHolder.cardsService.findCardById(id)
                if (card == null) {
                    showFioData.value = false
                } else {
                    // A junior card counts as non-credit. For example, a non-credit card of type
                    // "VIPP" gives true, which hides the name field even if the card has a
                    // country.
                    val isVipNonCredit = (!card.isCreditCard || card.isJuniorCard) && vipTypes.contains(card.type)
                    // The name field is shown only for cards with a country that are not non-credit VIP cards.
                    showFioData.value = card.country != null && !isVipNonCredit
                }
            }
        }
        // The runnable is kept so that the next call or onCleared can remove it before it fires.
        debouncer.runnable = runnable
        debouncer.handler.postDelayed(runnable, 200)
    }

    /** The template picked in the header, cleared by the header when the input changes. */
    var selectedTemplateId: Long? = null

    fun updateSelectedTemplate(id: Long?) {
        selectedTemplateId = id
    }

    fun sendSelectTemplateAnalytics(template: TemplateHeader) {
        // The event name carries the header type after the "mobipay_template_" prefix.
        ServiceLocator.getConfirmService().create().logEvent(null, "mobipay_template_${template.templateHeaderType}")
    }

    fun setCardSender(card: CardIdAndNumber) {
        // The sender card picked from a template decides, like a picked card, whether the name is needed.
        checkCommissionInfo(card.id)
    }

    override fun onCleared() {
        super.onCleared()
        // This drops a pending card check so that it does not write to showFioData after the view
        // model is cleared.
        debouncer.runnable?.let { debouncer.handler.removeCallbacks(it) }
    }

    fun onButtonNextClicked(componentHolder: MobipayComponentHolder) {
        val currentState = getCurrentState()
        // The infix and evaluates both sides, so validate() runs on every component even when an
        // earlier one fails.
        val valid = componentHolder.cardComponent.validate() and componentHolder.phoneComponent.validate()
        // The money field is validated only in a range state. In the SumsModel state, the amount
        // comes from the fixed sums.
        if ((if (currentState is RangedStringValue) componentHolder.moneyComponent.validate() else true) and valid and componentHolder.fioComponent.validate()) {
            val phone = componentHolder.phoneComponent.data
            val enteredPhoneEqualsToFormattedPhoneInState = getCurrentState().value?.equals(phone.phone).orFalse()
            // A foreign number goes to the info request only once checkForeignNumber has stored a
            // state carrying this phone. Otherwise the number is checked again, and only the state
            // is updated.
            if (phone.isUa || enteredPhoneEqualsToFormattedPhoneInState) {
                startInfoRequest(componentHolder)
            } else {
                checkForeignNumber(componentHolder.phoneComponent)
            }
        }
    }

    private fun startInfoRequest(componentHolder: MobipayComponentHolder) {
        val params = buildParams(componentHolder)
        // The call throws IllegalStateException when j0.a is null.
        val netApi: NetworkApi = j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val additionalParams = mapOf("action" to "info")
        // The params are turned into JSON text and back into a JSONObject, so that extra keys can
        // be added before the request.
        val json = JSONObject(netApi.parser.convertToJsonText(params))
        // The extra request params are merged into the serialized info params
        if (additionalParams.isNotEmpty()) {
            val additionalJson = JSONObject(netApi.parser.convertToJsonText(additionalParams))
            // put replaces an existing key, so "action" here wins over any field of the same name
            // in the params.
            additionalJson.keys().forEach { key -> json.put(key, additionalJson.get(key)) }
        }
        // The TypeToken subclass keeps the generic Type at runtime for the parser.
        val type = object : TypeToken<InfoResponse>() {}.type
        n0.i(netApi, ParamsHolder("mobipay", null, null, json), null, type)
                .map { response -> netApi.parser.convertFromJsonText<InfoResponse>(response, type) }
                .startRequest({ openForecastScreen(componentHolder, params, it) }, progressData = progressData)
    }

    private fun openForecastScreen(componentHolder: MobipayComponentHolder, params: MobiPayParams, it: InfoResponse) {
        val dataFrom = componentHolder.cardComponent.data
        val dataTo = componentHolder.phoneComponent.data
        // The payer is the card number, else the formatted number, else an empty string.
        val payer = dataFrom?.number ?: dataFrom?.numberFormatted ?: ""
        val payerName = dataFrom?.name
        val payee = dataTo
        // fio is assigned only after the params were serialized for the info request, so it
        // reaches the forecast screen only through MobipayPaymentData.
        params.fio = componentHolder.fioComponent.data

        val mobipayPaymentData = MobipayPaymentData(payer, payerName, payee, it, params)
        navRouter2.navigateDefaults(Mobipay.forecast, mobipayPaymentData)
    }

    private fun buildParams(componentHolder: MobipayComponentHolder): MobiPayParams {
        val cardA = componentHolder.cardComponent.data
        val sum = componentHolder.moneyComponent.data
        val cardB = cardA
        val phone = componentHolder.phoneComponent.data
        // The positional arguments are expiry date, CVV, phone, card number, card id, the amount
        // as text, and currency.
        return MobiPayParams(cardA?.expDate, cardA?.cvv, phone.phone,
                cardA?.number,
                cardB?.cardId, sum.amount.toString(), sum.currency)
    }

    private fun getCurrentState(): MobipayRequestBase {
        // A null state yields a new default range with no phone on each call.
        return moneyViewStateData.value ?: RangedStringValue(defaultSumRange, null)
    }

    /**
     * Only the first operator is used. Empty or null operators give the default range with no
     * phone. If that operator has non-empty denominations, the result is a SumsModel. Otherwise it
     * is the operator's range, or the default range, carrying response.phone.
     */
    private fun toMobyState(response: MobiPayInfo) = when {
        response.operators.isNullOrEmpty() -> RangedStringValue(defaultSumRange, null)
        else -> {
            val operator = response.operators.first()
            val denominations = operator.denominations
            when {
                denominations?.denominations?.isNotEmpty().orFalse() -> {
                    // The double-bang operators are reached only after the check above found a
                    // non-empty list.
                    SumsModel(denominations!!.denominations!!, response.phone)
                }
                else -> {
                    RangedStringValue(operator.minMaxValueRange ?: defaultSumRange, response.phone)
                }
            }
        }
    }

    companion object {
        /** The repository of the saved MobiPay templates (the lazy templateRepository). */
        @JvmStatic
        fun createTemplateRepository(): TemplatesRepository = TemplatesRepository()

        /** A failed request of this screen is only printed. */
        @JvmStatic
        fun onRequestError(error: Throwable) = error.printStackTrace()
    }
}
