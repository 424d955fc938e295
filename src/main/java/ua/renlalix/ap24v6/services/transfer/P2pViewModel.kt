/*
 * Drives a transfer form where money goes from a card to a card or phone number. When Next is
 * pressed, onButtonNextClicked may first run a recipient check through checkRequest and
 * checkRequestInner. It then calls forecastRequest, which builds P2pParams, asks the repository
 * for a forecast and opens either the bank-selection screen or the forecast screen. Check results
 * are cached in checkNameResHolder and isStickerAvailable, and later Next clicks and sticker
 * validation read those caches. Media attachments arrive as Flutter payloads through the
 * FlutterPayloadObservable registration made in init, which onCleared undoes. Exchange predictions
 * and the flow that enables phone transfers are published through their own LiveData.
 */
package ua.renlalix.ap24v6.services.transfer

import ua.renlalix.ap24v6.services.templates.TemplateType

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import com.google.gson.reflect.TypeToken
import dynamic.components.ValidatableComponent
import dynamic.components.elements.money.MoneyComponentContract
import java.math.RoundingMode
import java.util.Locale
import kotlin.Pair
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.ExchangeInfo
import ua.renlalix.ap24v6.currencyexchange.ExchangePrediction
import ua.renlalix.ap24v6.currencyexchange.CurrencyExchangeObservers
import ua.renlalix.ap24v6.flutterbridge.methods.methods.CloseFlutterScreenListener
import ua.renlalix.ap24v6.flutterbridge.methods.methods.FlutterPayloadObservable
import ua.renlalix.ap24v6.network.AuthSessionManager
import ua.renlalix.ap24v6.repositories.RepositoryProvider
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationRoute
import ua.renlalix.ap24v6.services.my_payments.CorporatePaymentModel
import ua.renlalix.ap24v6.services.my_payments.MsbPaymentModel
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceRepository
import ua.renlalix.ap24v6.sessiondata.UserPrefs
import ua.renlalix.core.navigation.NavTransition
import ua.renlalix.core.navigation.getNavRouter2
import ua.renlalix.core.navigation.navigate
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.QueryParamsResponseException
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.leftOnlyDigits
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.orZero
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.ActivityResultLaunchersHost
import ua.renlalix.p24core.auth.AuthLauncher
import ua.renlalix.p24core.auth.AuthSuccess
import ua.renlalix.p24core.auth.RestoreSessionAuthHost
import ua.renlalix.p24core.auth.RestoreSessionAuthLauncherHolder
import ua.renlalix.p24core.cards.P24CardsView
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.provideCardsRepository
import ua.renlalix.p24core.cards.ui.CardInfo2
import ua.renlalix.p24core.cards.ui.ContactInfo
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.sessiondata.SessionDataImpl
import ua.renlalix.p24core.sessiondata.provideSessionData

/**
 * Open so subclasses can override retryPoint, which is passed to the forecast screen in
 * P2pDetailTransport.
 */
open class P2pViewModel(
    private val repository: P2pActionListener = P2pRepositoryImpl(),
    val cardsRepository: CardsRepository = provideCardsRepository(),
) : BaseP24ViewModel(false), RestoreSessionAuthHost, ActivityResultLaunchersHost,
    CloseFlutterScreenListener {

    companion object {

        /**
         * Together with DEFAULT_CURRENCY this seeds defaultMoneyValue, so an untouched amount
         * field starts at 100.0 UAH.
         */
        const val DEFAULT_AMOUNT = 100.0
        const val DEFAULT_CURRENCY = "UAH"

        val currencies: List<String> = listOf("UAH", "USD", "EUR")

        /**
         * View tags passed to checkRequest. They pick the checkNameResHolder slot a result is
         * stored in, the progress LiveData (CARD_A uses checkProgressA, the others checkProgressB)
         * and how the response message is read.
         */
        const val CARD_A = "cardA"
        const val CARD_B = "cardB"
        const val PHONE_B = "phoneB"

        /**
         * These values are compared with the "message" field of check and forecast responses. Only
         * NAME_A_REQUIRED is private because only checkRequestInner reads it.
         */
        private const val NAME_A_REQUIRED = "latin_aname_required"
        const val NAME_B_REQUIRED = "bname_required"
        const val NAME_B_UA_REQUIRED = "bname_ua_required"
    }

    /**
     * Built on first access, with this view model as host and null as the second argument.
     */
    override val restoreSessionAuthLauncherHolder: RestoreSessionAuthLauncherHolder by lazy {
        RestoreSessionAuthLauncherHolder(this, null)
    }

    /**
     * The running auth flow is ended whatever the result. Only AuthSuccess unwinds navigation to
     * MainNavigationRoute.
     */
    private val checkFacepayP2pNumberAvailabilityAuth =
        AuthLauncher { result ->
            AuthSessionManager.onAuthFinished()
            if (result is AuthSuccess) {
                getNavRouter2().backTo(MainNavigationRoute::class)
            }
        }

    /**
     * Registers for Flutter payloads as soon as the model exists. The removal in onCleared must
     * stay, or the observable keeps delivering to a cleared model.
     */
    init {
        FlutterPayloadObservable.add(this)
    }

    override fun onCleared() {
        FlutterPayloadObservable.remove(this)
        super.onCleared()
    }

    /**
     * The only launcher this host exposes, so it is the one that must be registered before
     * checkFacepayP2pNumberAvailability can launch it.
     */
    override fun getActivityResultLaunchers(): List<AuthLauncher> {
        return listOf(checkFacepayP2pNumberAvailabilityAuth)
    }

    /**
     * Holds the latest CheckNameResult for the form. checkRequest fills it with a placeholder
     * while phone availability is pending, and setContactInfo clears it to null.
     */
    val nameRequiredData = MutableLiveData<CheckNameResult?>()
    val checkProgressA = MutableLiveData<Boolean>()
    private val p2mRepository = EnableServiceRepository()
    val checkProgressB = MutableLiveData<Boolean>()
    val infoProgress = MutableLiveData<Boolean>()
    val contactInfoData = MutableLiveData<ContactInfo?>()
    val p2pMediaModelData = MutableLiveData<AddMediaPayload?>()
    val hideMediaData = SingleLiveData<Unit>()
    /**
     * One-shot events: a receiver name found in templates, a comment to put into the form, and
     * errors from the check and media steps.
     */
    val receiverNameLiveData: SingleLiveData<String> = SingleLiveData()
    val p2pMediaCommentData = SingleLiveData<String?>()
    val checkRequestError = SingleLiveData<TransferResultData?>()
    val mediaItemError = SingleLiveData<Message?>()
    /**
     * True while the session auth level is NO_AUTH, and recomputed on each auth level change.
     */
    val showLicenceData: LiveData<Boolean> =
        (provideSessionData() as SessionDataImpl).authLevelData.map {
            it == AuthLevel.NO_AUTH
        }
    val exchangeData = SingleLiveData<ExchangePrediction?>()
    val msbPaymentData = SingleLiveData<MsbPaymentModel?>()
    val corporatePaymentData = SingleLiveData<CorporatePaymentModel?>()
    val nameBUARequiredLiveData = MutableLiveData<Boolean?>()
    val p2pInfoReceiverNameLv = MutableLiveData<String?>()

    val exchangeInfoData: SingleLiveData<ExchangeInfo?> = SingleLiveData()
    /**
     * first is the value sent in the last successful check (card digits or phone), and second is
     * that check's stickers flag. null means no check has succeeded yet, which
     * isValidCardForStickers treats as permissive in some branches.
     */
    var isStickerAvailable: Pair<String, Boolean>? = null
    val p2pActionData: SingleLiveData<TransferBase?> = SingleLiveData()
    /**
     * Passed as retryPointValue to the forecast screen. Subclasses override it to return to their
     * own flow.
     */
    open val retryPoint: P2pDetailTransport.RetryPoint get() = P2pDetailTransport.RetryPoint.P2P
    /**
     * Both are read in dispatchFlutterPayload to decide whether a newly chosen media item may
     * overwrite the comment. currentComment is saved by mediaButtonPressed and isUserChangedDest
     * by setDestinationChangedByUser.
     */
    private var currentComment: String? = null
    private var isUserChangedDest: Boolean = false

    val defaultMoneyValue: MoneyComponentContract.MoneyValue = MoneyComponentContract.MoneyValue(
        DEFAULT_AMOUNT,
        DEFAULT_CURRENCY,
    )

    private val templateRepository by lazy {
        RepositoryProvider.templateRepository()
    }

    val isForeignFieldVisible = MutableLiveData<Boolean>(false)

    /**
     * Shared cache of check results per tag (phoneBResult, cardAResult, cardBResult) plus the last
     * phone availability answer in p2mInfo. checkRequest, onButtonNextClicked, forecastRequest and
     * isValidCardForStickers all read it.
     */
    private val checkNameResHolder = TransferEndpoints()

    /**
     * A null phone does nothing. Otherwise every template is loaded and the first one whose phone
     * or cardB number equals the argument supplies the name. No match, or a match without a name,
     * emits nothing.
     */
    fun tryFindPrefilledFio(phoneNumber: String?) {
        phoneNumber ?: return

        val templateRepositoryImpl = templateRepository
        startRequest(
            io.reactivex.Single.fromCallable { templateRepositoryImpl.getTemplateDao().getAll() as List<ua.renlalix.ap24v6.services.templates.models.Template> }
        ) { templates ->
            val receiverName = templates.map { it.options }
                .firstOrNull { options ->
                    options?.phone == phoneNumber || options?.cardB?.number == phoneNumber
                }
                ?.receiverName
            if (receiverName != null) {
                receiverNameLiveData.setValue(receiverName)
            }
        }
    }

    fun toggleForeignFieldVisibility(isVisible: Boolean) {
        isForeignFieldVisible.value = isVisible
    }

  /**
   * When the destination field is not filled, the check is skipped and the forecast runs straight
   * away. Otherwise a cached phone result for the same phone, or a cached p2mInfo for that phone
   * with a bank, counts as already checked. Only when neither exists and the amount validates is a
   * new check sent. Its callback continues to the forecast only if no name is required.
   */
  fun onButtonNextClicked(componentHolder: TransferFormFields, amountCorrectionEnabled: Boolean = false) {
      val isPayment = componentHolder.isCardToFilled
      if (!isPayment) {
          forecastRequest(componentHolder, amountCorrectionEnabled)
          return
      }
      val name = checkNameResHolder.phoneBResult?.card?.phone
      val data = componentHolder.cardTo.getData() as CardInfo2?
      val receiverName = data?.phone
      val receiverNameChecked = name != null && receiverName == name
      val p2mInfo = checkNameResHolder.p2mInfo

      // Example: p2mInfo cached for the entered phone with a non-null bank makes this true, so the
      // check is skipped.
      val requestComplete = p2mInfo != null && p2mInfo.a == receiverName && p2mInfo.b != null

      if (!receiverNameChecked && !requestComplete && componentHolder.amount.validate()) {
          val currencyB = (componentHolder.amount.getData() as MoneyComponentContract.MoneyValue).currency
          // isPayment is true at this point because the false case returned above, so the tag is
          // always PHONE_B.
          checkRequest(data, currencyB, if (isPayment) PHONE_B else CARD_B) { checkNameResult ->
              if (!checkNameResult.isNameRequired && checkNameResult.cardViewTag != CARD_A) {
                  forecastRequest(componentHolder, amountCorrectionEnabled)
              }
          }
      } else if (receiverName == name && checkNameResHolder.phoneBResult?.isNameRequired == true &&
          data?.name.isNullOrEmpty()
      ) {
          nameRequiredData.value = checkNameResHolder.phoneBResult
      } else {
          forecastRequest(componentHolder, amountCorrectionEnabled)
      }
  }

  /**
   * Both card fields must hold non-null CardInfo2 here or the casts throw. forecastRequest
   * validates the fields before calling this. Cards that are not external are sent by cardId, and
   * external ones by number, with names uppercased using Locale.ROOT.
   */
  private fun buildCardsParams(componentHolder: TransferFormFields, media: MediaItem?): P2pParams {
      val cardA = componentHolder.cardFrom.getData() as CardInfo2
      val cardB = componentHolder.cardTo.getData() as CardInfo2
      val foreignName = componentHolder.nameRecipient?.getData() as String? ?: ""
      val params = P2pParams()
      if (cardA.isExternal()) {
          params.cardA = cardA.number
          params.cardExpA = cardA.expire
          params.cvv = cardA.cvv
          params.nameA = cardA.name?.uppercase(Locale.ROOT)
      } else {
          params.cvv = cardA.cvv
          params.cardAId = cardA.cardId
      }
      if (cardB.isExternal()) {
          params.cardB = cardB.number
          params.nameB = cardB.name?.uppercase(Locale.ROOT)
          // A phone destination also sends the phone. The bank is copied only for the "both" and
          // "other" availability statuses; otherwise bankB stays unset, which forecastRequest
          // later checks.
          if (cardB.isPhone()) {
              params.phoneB = cardB.phone
              val p2mInfo = cardB.p2mInfo
              if (p2mInfo?.status == "both" || p2mInfo?.status == "other") {
                  params.bankB = p2mInfo?.bank
              }
          }
      } else {
          params.cardBId = cardB.cardId
          // The foreign-recipient name is used only for own cards and only when non-empty, so an
          // empty field never overwrites nameB.
          if (foreignName.isNotEmpty()) {
              params.nameB = foreignName
          }
      }
      val amountMoneyValue = componentHolder.amount.getData() as MoneyComponentContract.MoneyValue
      // The amount is sent via Double.toString, so 100.0 becomes "100.0".
      params.amount = amountMoneyValue.amount.toString()
      params.sticker = media?.id
      params.currency = amountMoneyValue.currency
      params.pointType = componentHolder.operationTypeName

      // A typed comment always wins. The media comment is used only when the form comment is empty
      // and the media comment is non-empty.
      if (componentHolder.comment.isNotEmpty()) {
          params.details = componentHolder.comment
      } else {
          if (media?.comment?.isNotEmpty() == true) {
              params.details = media.comment
          }
      }
      return params
  }

    /**
     * Called only when the session is authorized. If the last action was already
     * DefaultTransferBase it is emitted again. Otherwise the eface status request and the card
     * list together decide between DefaultTransferBase and EnablePhoneTransfer.
     */
    private fun checkFacepayP2pNumberAvailabilityUnSafe() {
        if (p2pActionData.getValue() is DefaultTransferBase) {
            p2pActionData.setValue(DefaultTransferBase())
        } else {
            // Without a network API value this fails at once with IllegalStateException instead of
            // building the request.
            val netApi = com.google.android.gms.internal.mlkit_vision_text_common.j0.a
                ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val getStatusEFace = com.google.android.gms.internal.mlkit_common.n0.h(
                netApi,
                type,
                ParamsHolder("get_status_eface", null, null),
                null,
                type
            )
                .map { body: String ->
                    netApi.parser.parseByType<Map<String, Any?>>(body, type)
                }
                .map { res ->
                    "active" == res["status_eface"]
                }

            // observeForever has no lifecycle owner, so the observer must remove itself. If the
            // LiveData already holds a list it is delivered right after registration.
            val cardsLiveData = provideCardsRepository().getCardsLiveData()
            var observer: Observer<List<CardModel>> by com.google.android.gms.tasks.q(13)
            // наблюдатель снимает себя после первого полученного списка карт
            observer = Observer<List<CardModel>> { list ->
                cardsLiveData.removeObserver(observer)

                // Emits EnablePhoneTransfer only when some card is in UAH, is not hidden credit,
                // third-person or foreign, has state "1" or "5" and one of the three listed
                // products. A null list or no such card emits nothing.
                fun openEnableServiceScreen(
                    cards: List<CardModel>?,
                    isEFaceActive: Boolean,
                    hasDefaultCard: Boolean,
                    isServiceEnabled: Boolean,
                ) {
                    cards ?: return
                    val hasSuitableCard = cards.any {
                        it.currency == "UAH" && !it.isHiddenCredit && !it.isThirdPersonContract &&
                            !it.isThirdPersonCard && !it.isForeign &&
                            listOf("1", "5").contains(it.state) &&
                            listOf("KDV", "KUN", "INET").contains(it.product)
                    }
                    if (hasSuitableCard) {
                        p2pActionData.setValue(
                            EnablePhoneTransfer(isEFaceActive, hasDefaultCard, isServiceEnabled)
                        )
                    }
                }

                // With a default card, the eface status and the service flag are requested
                // together. An enabled service goes to the default transfer, and a disabled one
                // goes to the enable screen with hasDefaultCard true.
                if (list.any { it.isDef == true }) {
                    startRequest(
                        io.reactivex.Single.zip(
                            getStatusEFace,
                            p2mRepository.isServiceEnabled()
                        ) { isEFaceActive: Boolean, isServiceEnabled: Boolean ->
                            Pair(isEFaceActive, isServiceEnabled)
                        }
                    ) { (isEFaceActive, isServiceEnabled) ->
                        if (isServiceEnabled) {
                            p2pActionData.setValue(DefaultTransferBase())
                        } else {
                            openEnableServiceScreen(list, isEFaceActive, true, isServiceEnabled)
                        }
                    }
                } else {
                    // Without a default card the service flag is not requested and is passed as
                    // false.
                    startRequest(getStatusEFace) { isEFaceActive ->
                        openEnableServiceScreen(list, isEFaceActive, false, false)
                    }
                }
            }
            cardsLiveData.observeForever(observer)
        }
    }

    /**
     * Asks for the status of one phone and uses the first entry. An empty list makes first() throw
     * inside the stream. Only status "both" calls isBoth, with a missing bank passed as an empty
     * string, and every other status calls default.
     */
    fun checkP2mAvailability(
        phoneNumber: String,
        isBoth: (String, String?) -> Unit,
        default: () -> Unit,
    ) {

        startRequest(
            p2mRepository.getContactsStatus(listOf(phoneNumber)).map { contacts -> contacts.first() },
            { contact ->
                if (contact.status == "both") {
                    isBoth(contact.bank ?: "", contact.status)
                } else {
                    default()
                }
            },
            progress = checkProgressB
        )
    }

    /**
     * Runs only when both currencies are known and differ. The rate direction follows
     * selectedCurrency. Example: A="UAH", B="USD" with "USD" selected uses the sale rate of the
     * USD-to-UAH model; 10 × 41.5 gives sum "415.00" in UAH. Equal or missing currencies clear
     * exchangeData and leave exchangeInfoData unchanged.
     */
    fun checkCurrenciesExchange(
        currencyA: String?,
        currencyB: String?,
        amount: Double,
        selectedCurrency: String,
    ) {
        if (currencyA != null && currencyB != null && currencyA != currencyB) {

            CurrencyExchangeObservers.observeCurrencies { exchangeHolder ->
                val exchangeInfo = exchangeHolder.findRate(currencyA, currencyB)
                val rateModel = if (selectedCurrency != currencyA) {
                    exchangeHolder.models.firstOrNull {
                        it.currency == currencyB && it.currencySale == currencyA
                    }
                } else {
                    exchangeHolder.models.firstOrNull {
                        it.currency == currencyA && it.currencySale == currencyB
                    }
                }
                // Stays null when no matching model or rate exists, so a prediction from an
                // earlier call is cleared, not kept.
                var exchange: ExchangePrediction? = null
                if (rateModel != null) {
                    val rate = if (selectedCurrency != currencyA) rateModel.sale else rateModel.purchase
                    if (rate != null) {
                        val converted = (amount.toBigDecimal() * rate.toBigDecimal())
                            .setScale(2, RoundingMode.HALF_UP)
                        val targetCurrency = listOf(currencyA, currencyB).firstOrNull { it != selectedCurrency }
                        if (targetCurrency != null) {
                            exchange = ExchangePrediction(
                                sum = converted.toString(),
                                sumCurrency = targetCurrency,
                                realRate = rate,
                                from = currencyA,
                                to = currencyB,
                            )
                        }
                    }
                }
                exchangeData.setValue(exchange)
                exchangeInfoData.setValue(exchangeInfo)
            }

        } else {
            exchangeData.setValue(null)
        }
    }

    /**
     * Requires all fields to be valid. It chooses media and comment, checks that the destination
     * may carry stickers, builds params, and then either jumps to bank selection or requests the
     * forecast.
     */
    private fun forecastRequest(componentHolder: TransferFormFields, amountCorrectionEnabled: Boolean = false) {
        // проверяем все поля, не прерываясь на первой ошибке
        if (componentHolder.cardFrom.validate() and
            componentHolder.cardTo.validate() and
            componentHolder.amount.validate() and
            (componentHolder.nameRecipient?.validate() ?: true)
        ) {
            // Media is attached only when the source card is an envelope. The selected card is
            // read from P24CardsView, and from the field's CardInfo2 for other views.
            val cardFrom = componentHolder.cardFrom
            val media = if (cardFrom is P24CardsView) {
                val c = cardFrom.getSelectedCard()?.isEnvelope() ?: false
                if (c) p2pMediaModelData.value?.mediaData()?.media() else null
            } else {
                val cardADataSafeAnyway = cardFrom.getData() as CardInfo2?
                if (cardADataSafeAnyway?.isEnvelope == true) {
                    p2pMediaModelData.value?.mediaData()?.media()
                } else null
            }
            // An empty form comment falls back to the media's own comment, but only when media is
            // attached.
            val comment = if (componentHolder.comment.isEmpty() && media != null) {
                p2pMediaModelData.value?.mediaData()?.comment()
            } else {
                componentHolder.comment
            }
            // Writes the chosen comment onto the media object, so buildCardsParams and the
            // forecast screen see the same text.
            media?.comment = comment
            // The sticker check runs only when media is attached, so plain transfers skip it.
            if (media == null || isValidCardForStickers(componentHolder.cardTo as ValidatableComponent<CardInfo2>)) {


                val p2pParams = buildCardsParams(componentHolder, media)
                if (p2pParams.isSameCards()) {
                    errorData.postValue(Message.Res(R.string.you_cant_set_one_card_twice))
                    return
                }

                val cardB = componentHolder.cardTo.getData() as CardInfo2?

                val parsedNameObtained = checkNameResHolder.p2mInfo?.let {
                    it.a == cardB?.phone && it.b != null
                } == true

                // True when the destination has no availability info, or its status is neither
                // "ok" nor "other".
                val isOneOfOk = cardB?.p2mInfo?.run {
                    (status == "ok" || status == "other") == false
                } ?: true

                // Under these conditions the cached bank is put into the params and the user goes
                // to bank selection with a snapshot of the params, source card and media. No
                // forecast request is sent on this path.
                if (componentHolder.isCardToFilled && parsedNameObtained &&
                    (p2pParams.bankB.isNullOrEmpty() && isOneOfOk)
                ) {
                    p2pParams.bankB = checkNameResHolder.p2mInfo?.b
                    if (p2pParams.bankB != null) {
                        val cardFromData = componentHolder.cardFrom.getData() as CardInfo2?
                        getNavRouter2().navigate(
                            P2p.p2m_select_bank,
                            TransferSnapshot(
                                p2pParams,
                                cardFromData?.run { number ?: maskedNumber },
                                media
                            )
                        )
                        return
                    }
                }

                // Progress is driven by the explicit progress calls here. The LiveData passed as
                // progress below is a new instance that nothing observes.
                progress(true)

                startRequest(
                    repository.makeP2PRequestInfo(p2pParams),
                    { response: P2pInfoResponse ->
                        progress(false)
                        // When the server asks for a Ukrainian recipient name that the params do
                        // not carry yet, the UI is told to request it and no navigation happens.
                        if (response.message == NAME_B_UA_REQUIRED && p2pParams.uaNameB == null) {
                            nameBUARequiredLiveData.setValue(true)
                        } else {
                            nameBUARequiredLiveData.setValue(null)
                            p2pInfoReceiverNameLv.setValue(response.pmPrognosisSend?.recipientName ?: "")
                            val cardFromData = componentHolder.cardFrom.getData() as CardInfo2?
                            val cardToData = componentHolder.cardTo.getData() as CardInfo2?
                            val note = p2pParams.details ?: ""
                            val bankB = response.bankB
                            // With amount correction enabled, the masked destination number is
                            // preferred over the full one.
                            val cardToNumber = if (amountCorrectionEnabled) {
                                cardToData?.maskedNumber ?: cardToData?.let { it.number ?: it.maskedNumber }
                            } else {
                                cardToData?.let { it.number ?: it.maskedNumber }
                            }
                            val cardFromInfo = ShortCardInfo(
                                cardFromData?.let { it.number ?: it.maskedNumber },
                                cardFromData?.title,
                                cardFromData?.cvv,
                                cardFromData?.isEnvelope.orFalse(),
                                cardFromData?.cardId,
                                cardFromData?.subtitle,
                            )
                            val cardToInfo = ShortCardInfo(
                                number = cardToNumber,
                                name = cardToData?.title,
                                isEnvelope = cardToData?.isEnvelope.orFalse(),
                                cardId = cardToData?.cardId,
                                label = cardToData?.subtitle,
                            )
                            // The forecast screen shows the note (the params' details) as the
                            // destination row; an empty one shows no row.
                            val forecastData = P2pDetailTransport(
                                cardFrom = cardFromInfo,
                                cardTo = cardToInfo,
                                infoResult = response,
                                destination = note,
                                phoneInfo = P2pRequestArgs(p2pParams.phoneB ?: ""),
                                retryPointValue = retryPoint,
                                bankB = bankB,
                                param = p2pParams,
                                pointType = componentHolder.operationTypeName,
                                mediaItem = media,
                                // The result screen follows a card-to-card transfer's state by this type.
                                paymentType = TemplateType.P2P,
                            )
                            getNavRouter2().navigate(P2p.forecast, forecastData, transition = NavTransition)
                        }
                    },
                    errorManager = errorManager.replace {
                        // For network errors with a response body, the body's data object may name
                        // an account. When an account is present, this branch emits one of the two
                        // payment models instead of only showing the error. JSONObject throws if
                        // the body is not JSON.
                        anyError { error ->
                            if (error is NetworkResponseErrorException) {
                                this@P2pViewModel.errorManager.parseError(error)
                                val data = JSONObject(error.body).optJSONObject("data")
                                val account = data?.optString("account")
                                val card = data?.optString("card")
                                if (!account.isNullOrEmpty()) {
                                    // A card matching both the listed prefix and suffix produces
                                    // the corporate payment model.
                                    if (card != null && card.startsWith("4246") &&
                                        card.endsWith("8767")
                                    ) {
                                        corporatePaymentData.setValue(
                                            CorporatePaymentModel(account, card, p2pParams.amount)
                                        )
                                    } else {
                                        // Example: a "USD" transfer of "100.0" with an exchange
                                        // prediction sum of "4150.00" sends "4150.00". Without a
                                        // prediction it sends "100.0". A UAH transfer always sends
                                        // the params amount.
                                        val paymentAmount = if (p2pParams.currency == "UAH") {
                                            p2pParams.amount
                                        } else {
                                            exchangeData.value.let { if (it != null) it.sum else p2pParams.amount }
                                        }
                                        msbPaymentData.setValue(
                                            MsbPaymentModel(
                                                account,
                                                p2pParams.nameB,
                                                paymentAmount,
                                                componentHolder.comment
                                            )
                                        )
                                    }
                                } else {
                                    progress(false)
                                }
                            } else {
                                progress(false)
                                this@P2pViewModel.errorManager.parseError(error)
                            }
                        }
                    },
                    progress = MutableLiveData<Boolean>()
                )
            }
        }
    }

    /**
     * Posts a media error and returns false when the destination cannot carry stickers. Phones are
     * judged by availability status and the last check's stickers flag. External cards are
     * rejected only when they match the last checked card whose flag was not true. Own cards are
     * judged by product code.
     */
    private fun isValidCardForStickers(it: ValidatableComponent<CardInfo2>): Boolean {
        val cardData = it.getData()
        if (!it.validate()) {
            mediaItemError.postValue(Message.Res(R.string.stickers_fill_card_number))
            return false
        } else if (cardData?.isPhone() == true) {
            val availabilityResult = it.run {
                // если мы сразу получили ответ
                getData()?.p2mInfo?.status ?: // либо берём закешированный ответ проверки номера
                    checkNameResHolder.p2mInfo?.c
            }
            // "ok" always passes. "both" passes when no stickers flag is known, and otherwise
            // falls through to the flag check.
            when (availabilityResult) {
                "ok" -> {
                    return true
                }
                "both" -> {
                    if (isStickerAvailable?.second == null)
                        return true
                }
                else -> {
                }
            }
            if (isStickerAvailable?.second == true) {
                return true
            }

            mediaItemError.postValue(Message.Res(R.string.stickers_not_available))

            return false

        } else if (cardData?.isExternal() == true) {
            // Compares digits only, so a formatted number matches the value stored from the check.
            // A card that was never checked passes.
            if (isStickerAvailable?.first == cardData.number.orEmpty().leftOnlyDigits() &&
                isStickerAvailable?.second != true) {
                mediaItemError.postValue(
                    Message.Res(R.string.stickers_not_available)
                )
                return false
            }
        } else {
            // The product is looked up by cardId in cardsRepository. A card that is not found
            // gives a null product and is rejected.
            val productAvailable = listOf("KDV", "KUN", "INET", "KDKV").contains(
                (cardsRepository.getCardById(cardData?.cardId))?.product
            )
            if (!productAvailable) {
                mediaItemError.postValue(
                    Message.Res(R.string.stickers_not_available)
                )
                return false
            }
        }
        return true
    }

    /**
     * Does nothing without an existing prediction. Otherwise it recomputes the sum with the stored
     * rate, and a null amount counts as zero. Example: 250 × 0.024 gives "6.00" and 0 gives
     * "0.00".
     */
    fun checkExchangeForAmount(amount: Double?) {
        val value = exchangeData.value ?: return
        exchangeData.setValue(
            ExchangePrediction(
                sum = (
                        amount.orZero().toBigDecimal() * value.realRate.toBigDecimal()
                        ).setScale(2, RoundingMode.HALF_UP).toString(),
                sumCurrency = value.sumCurrency,
                realRate = value.realRate,
                from = value.from,
                to = value.to
            )
        )
    }

    /**
     * Null data does nothing. Card views, and phones whose availability is already known, go
     * straight to the check request. A phone with unknown availability first gets a placeholder
     * result and an availability lookup.
     */
    fun checkRequest(
        data: CardInfo2?,
        currency: String,
        cardViewTag: String,
        onSuccess: ((CheckNameResult) -> Unit)? = null,
    ) {
        data ?: return

        fun makeCheckRequest() {
            checkRequestInner(data, currency, cardViewTag, onSuccess)
        }

        // True when there is no availability info, or the status is "both" but no bank was parsed.
        val noParsedStatus = data.p2mInfo?.run { status == "both" && bank == null } ?: true
        if (!data.isPhone() || cardViewTag != PHONE_B || !noParsedStatus) {
            makeCheckRequest()
            return
        }
        // Placeholder in constructor order: data, name not required, tag CARD_B, no stickers,
        // cannot proceed, no field.
        nameRequiredData.setValue(CheckNameResult(data, false, CARD_B, false, false, null))
        // For the same phone as the cached availability answer nothing more is sent, and onSuccess
        // is not called.
        if (checkNameResHolder.p2mInfo?.a != data.phone) {
            checkNameResHolder.p2mInfo = null
            checkP2mAvailability(
                data.phone.orEmpty(),
                { bank, status ->
                    if (data.isExternal()) {
                        val p2mInfo = aws.sdk.kotlin.services.rekognition.model.a()
                        p2mInfo.a = data.phone.orEmpty()
                        p2mInfo.b = bank
                        p2mInfo.c = status
                        checkNameResHolder.p2mInfo = p2mInfo
                    }
                },
                {
                    makeCheckRequest()
                }
            )
        }
    }

    /**
     * Clears the previous error and re-emits a cached result when the same data was already
     * checked under the same tag; that path makes no request and does not call onSuccess.
     * Otherwise it sends the phone or the card digits and stores the mapped result in the slot for
     * its tag.
     */
    private fun checkRequestInner(
        data: CardInfo2?,
        currency: String,
        cardViewTag: String,
        onSuccess: ((CheckNameResult) -> Unit)? = null,
    ) {
        checkRequestError.setValue(null)

        val cachedName = checkNameResHolder.get(cardViewTag)
        if (data != null && data == cachedName?.card && cachedName?.cardViewTag == cardViewTag) {
            nameRequiredData.setValue(checkNameResHolder.get(cardViewTag))
            return
        }

        val fromA = cardViewTag == CARD_A
        val isPhoneNumber = cardViewTag == PHONE_B

        val field = if (isPhoneNumber)
            data?.phone.orEmpty()
        else
            data?.number.orEmpty().leftOnlyDigits()

        val checked = Pair(cardViewTag, field)

        val request = repository.makeP2PRequestCheck(
            checked,
            currency,
            data?.p2mInfo?.bank.orEmpty()
        )
            .map { response ->
                val (isNameRequired, canProceed) = when {
                    fromA -> Pair(response["message"] == NAME_A_REQUIRED, true)
                    response["message"] == NAME_B_REQUIRED -> Pair(true, false)
                    else -> Pair(false, true)
                }
                CheckNameResult(
                    data,
                    isNameRequired,
                    cardViewTag,
                    response["stickers"] == "true",
                    canProceed,
                    checked.second
                )
            }

        startRequest(
            request,
            { result: CheckNameResult ->
                isStickerAvailable = Pair(checked.second, result.isStickersAvailable)
                checkRequestError.setValue(null)
                when (cardViewTag) {
                    PHONE_B -> checkNameResHolder.phoneBResult = result
                    CARD_A -> checkNameResHolder.cardAResult = result
                    CARD_B -> checkNameResHolder.cardBResult = result
                }
                nameRequiredData.setValue(result)
                onSuccess?.invoke(result)
            },
            progress = if (fromA) checkProgressA else checkProgressB,
            errorManager = errorManager.replace {
                // Messages from query-parameter and network errors are shown as plain text. Any
                // other error, or one without a message, shows the generic request error resource.
                anyError {
                    if (it is QueryParamsResponseException) {
                        it.errorMessage?.let { message ->
                            checkRequestError.setValue(
                                TransferResultData(
                                    data,
                                    currency,
                                    cardViewTag,
                                    Message.Plain(message)
                                )
                            )
                            return@anyError
                        }
                    }
                    if (it is NetworkResponseErrorException) {
                        it.errorMessage?.let { message ->
                            checkRequestError.setValue(
                                TransferResultData(
                                    data,
                                    currency,
                                    cardViewTag,
                                    Message.Plain(message)
                                )
                            )
                            return@anyError
                        }
                    }
                    checkRequestError.setValue(
                        TransferResultData(
                            data,
                            currency,
                            cardViewTag,
                            Message.Res(R.string.request_error)
                        )
                    )
                }
            }
        )
    }



    /**
     * Stops when the destination cannot carry stickers. The typed comment is saved for later
     * payload handling. Without media the add screen opens; with media the preview opens, using
     * the typed comment or, if it is empty, the media comment.
     */
    fun mediaButtonPressed(
        currentComment: String?,
        whiteBg: String?,
        cardTo: ValidatableComponent<CardInfo2>,
        payFromCardId: String?,
    ) {
        if (!isValidCardForStickers(cardTo)) {
            return
        }
        this.currentComment = currentComment
        if (p2pMediaModelData.value == null) {
            getNavRouter2().navigateTo(P2p.addMedia)
        } else {
            val media = p2pMediaModelData.value?.mediaData()?.media()
            val comment = currentComment.orEmpty().ifEmpty { p2pMediaModelData.value?.mediaData()?.comment() }
            // Gives the first name, a space and the last-name initial with a dot. An empty last
            // name leaves the first name and a trailing space.
            val userName = "${UserPrefs.firstName} " +
                if (UserPrefs.lastName.isNotEmpty()) "${UserPrefs.lastName.first()}." else ""
            getNavRouter2().navigate(
                P2p.showMedia,
                params = com.google.android.gms.internal.mlkit_vision_text_common.V.a(
                    MediaScreenData(
                        media,
                        comment,
                        userName,
                        whiteBg,
                        payFromCardId,
                        "from"
                    )
                )
            )
        }
    }

    /**
     * The form comment is cleared only when it still equals the media's comment, so text the user
     * typed survives removal.
     */
    fun clearMedia(source: String?) {
        if (p2pMediaModelData.value?.mediaData()?.comment() == source) {
            p2pMediaCommentData.setValue("")
        }
        p2pMediaModelData.setValue(null)
        hideMediaData.setValue(Unit)
    }

    fun isNotAuth(): Boolean {
        return (provideSessionData() as SessionDataImpl).getAuthLevel() == AuthLevel.NO_AUTH
    }

    /**
     * Unauthorized sessions end the running auth flow and go through
     * checkFacepayP2pNumberAvailabilityAuth. On success that launcher only returns to the main
     * route; it does not rerun this check.
     */
    fun checkFacepayP2pNumberAvailability() {
        if ((provideSessionData() as SessionDataImpl).isAuthorized()) {
            checkFacepayP2pNumberAvailabilityUnSafe()
        } else {
            AuthSessionManager.onAuthFinished()
            com.google.android.gms.internal.mlkit_vision_text_common.P.a(this, checkFacepayP2pNumberAvailabilityAuth)
        }
    }

    /**
     * Only payloads whose pageId is "envelope.addMedia" are handled; other or missing ids are
     * ignored. Malformed JSON, or JSON that is not an object, throws from the parser.
     */
    override fun dispatchFlutterPayload(payload: String) {
        if (payload == null) return
        val pageId = com.google.gson.JsonParser.parseString(payload).getAsJsonObject().get("pageId")?.getAsString()
        when (pageId) {
            "envelope.addMedia" -> {
                val data = com.google.gson.Gson().fromJson(
                    payload,
                    AddMediaPayload::class.java
                )
                val currentDest = p2pMediaModelData.getValue()?.mediaData()?.comment()
                // The comment is replaced when the previous media comment equals the saved
                // comment, when no comment was saved, or when the user has not edited the
                // destination. Example: saved "gift" with previous media comment "gift" updates
                // even after user edits.
                val updateComment =
                    (currentDest == this.currentComment || this.currentComment.isNullOrEmpty()) ||
                        !isUserChangedDest
                p2pMediaModelData.setValue(data)
                if (updateComment) {
                    // Media without comment support, or with a null comment, leaves the form
                    // comment as it is.
                    if (data.mediaData()?.media()?.isCommentEnabled() == true) {
                        val str = data.mediaData()?.comment()
                        if (str != null) {
                            p2pMediaCommentData.value = str
                        }
                    }
                }
            }
        }
    }

    /**
     * Reopens the add screen prefilled with the current media item, which may be null.
     */
    fun editMedia() {
        getNavRouter2().navigate(
            P2p.addMedia,
            params = com.google.android.gms.internal.mlkit_vision_text_common.V.a(
                MediaScreenData(
                    p2pMediaModelData.value?.mediaData()?.media()
                )
            )
        )
    }

    fun resetErrors() {
        checkRequestError.setValue(null)
    }

    /**
     * A new contact invalidates the cached phone check, so the next Next press checks the number
     * again.
     */
    fun setContactInfo(info: ContactInfo?) {
        errorData.setValue(null)
        nameRequiredData.setValue(null)
        checkNameResHolder.phoneBResult = null
        contactInfoData.setValue(info)
    }

    fun setDestinationChangedByUser(isUserChangedDest: Boolean) {
        this.isUserChangedDest = isUserChangedDest
    }
  }
