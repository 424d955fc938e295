/*
 * Keeps a single process-wide Google Pay state: the TapAndPay instance, a saved map of Google Pay
 * info per card, and LiveData for cards and errors. initTapAndPay has to run first. It creates
 * TapAndPay with this object as its Environment, registers observers that never expire, and copies
 * the saved statuses onto the cards. Until that succeeds, filterTapAndPayCards returns an empty
 * list. fetchGooglePayCards sends the wallet and device ids as a request on the IO scheduler and
 * hands the parsed reply or the error to the emitter on the main thread. The eligibility and card
 * network helpers only inspect a CardModel.
 */
package ua.renlalix.ap24v6.gpay

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.FunctionDispatcher
import ua.renlalix.ap24v6.dependencies.CardsSetupFunction
import ua.renlalix.ap24v6.flutterbridge.ObserverDispatcher
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer
import ua.renlalix.ap24v6.services.home.HomeBannerType
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.DeviceUtils
import ua.renlalix.core.utils.storage.ModelPrefDelegate
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.models.CardNetwork
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionPrefs
import ua.renlalix.tapandpay.CardGooglePayInfo
import ua.renlalix.tapandpay.Environment
import ua.renlalix.tapandpay.GoogleTapAndPay
import ua.renlalix.tapandpay.TapAndPay
import ua.renlalix.tapandpay.Utils
import unnamed.LambdaDispatcher

object GooglePayManager : Environment {
    /**
     * Stays null until initTapAndPay succeeds. Being non-null is the "already initialized" test in
     * initTapAndPay and the guard in filterTapAndPayCards.
     */
    var tapAndPay: TapAndPay? = null
    var tapAndPayWrapper: GooglePayResultListener? = null
    /**
     * Holds a string resource id. It is set only when initialization fails with one of the four
     * known device exceptions.
     */
    var errorStringRes: Int? = null
    var initialized: Boolean = false

    /**
     * Saved in the session prefs under "cardsGooglePayInfo_". It is null when nothing is saved. It
     * is handed to createAndInit and read by refreshCardGooglePayStatuses.
     */
    var cardsGooglePayInfo: ConcurrentHashMap<String, CardGooglePayInfo>? by ModelPrefDelegate<ConcurrentHashMap<String, CardGooglePayInfo>>(preferences = SessionPrefs.sessionPrefs,
            key = "cardsGooglePayInfo_",
            defValue = null)

    val cardsLiveData = MutableLiveData<List<CardModel>>()
    val errorLiveData = MutableLiveData<Int>()


    /**
     * Clears every card's status first, so a card with no entry in the map ends with null. Each
     * entry then sets the status of the first card whose id equals its key. Entries with no
     * matching card are ignored. Example: cards A and B with the map {B: info} give A null and B
     * info. If the map is null, all statuses stay null.
     */
    fun refreshCardGooglePayStatuses() {
        val cards = CardsServiceHolder.cardsService.getCards2()
        for (card in cards) {
            card.gpayStatus = null
        }
        cardsGooglePayInfo?.let {
            for (entry in it.entries) {
                val card = cards.find { entry.key == it.id }
                if (card != null) {
                    card.gpayStatus = entry.value
                }
            }
        }

    }

    fun initTapAndPay(app: App) {
        /*Initializing if not yet initialized*/
        if (tapAndPay == null) {
            try {
                tapAndPay = GoogleTapAndPay.createAndInit(app, this, com.google.firebase.components.o(24), cardsGooglePayInfo)
                tapAndPay?.let {
                    tapAndPayWrapper = GooglePayResultListener(it)

                    // observeForever has no lifecycle, and these observers are not removed here.
                    // The null guard above keeps them from being added twice.
                    SessionDataProvider.instance.stateLive.observeForever(FunctionObserver(0, FunctionDispatcher(22)))
                    CardsServiceHolder.cardsService.cardsLiveData.observeForever(FunctionObserver(0, FunctionDispatcher(23)))

                    tapAndPay?.observeGooglePayStatusesUpdateForever(ObserverDispatcher(1))
                    tapAndPay?.setOnWalletIdChanged(com.google.firebase.components.o(25))
                    tapAndPay?.setOnHardwareIdChanged(com.google.firebase.components.o(26))
                    // Runs after the observers are registered, so the saved statuses are applied
                    // once everything is wired up.
                    refreshCardGooglePayStatuses()
                } ?: Unit.also {
                    NoticeQueue.skipNotices(HomeBannerType.ADD_TO_GPAY) // dont show banner if creation failed
                }
            } catch (t: Exception) {
                NoticeQueue.skipNotices(HomeBannerType.ADD_TO_GPAY)
                // For the four device exceptions, the message resource is stored and the method
                // returns normally with tapAndPay still null. Any other exception is rethrown
                // after the banner has been skipped.
                errorStringRes = when (t) {
                    is Utils.DeviceHasNoNfcException -> R.string.tapandpay_nfc_absent
                    is Utils.DeviceIsRootedException -> R.string.tapandpay_device_is_rooted
                    is Utils.DeviceHasNoHceException -> R.string.tapandpay_nfc_payment_is_absent
                    is Utils.DeviceAndroidVersionLowException -> R.string.tapandpay_android_version_less_19
                    else -> throw t
                }
            }
        } else {

            // On every repeat call after a successful init, the banner is skipped again.
            NoticeQueue.skipNotices(HomeBannerType.ADD_TO_GPAY)
        }
    }

    fun fetchGooglePayCards(attempt: Int, emitter: io.reactivex.SingleEmitter<Any>, walletId: String?, deviceId: String?) {
        val params = mapOf(Pair("walletId", walletId),
                Pair("deviceId", deviceId))
        j0.a.let {
            // Throws when the network layer has not been set up, before any request is built.
            it ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
            val json = JSONObject(it.parser.convertToJsonText(params))
            val paramsHolderRaw = ParamsHolder("googlepay/cards", null, null, json)

            val type = CardGooglePayInfoArrayType().type
            // Parses the reply with the kind 0 parser, which resolves to the CardGooglePayInfo
            // array type. The work runs on IO and delivery happens on the main thread. The error
            // consumer receives the attempt number and the emitter, with null wallet or device ids
            // replaced by empty strings.
            n0.i(it, paramsHolderRaw, null, type)
                    .map(GpayResponseParser(it, type, 0))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        (IndexedConsumer(ActionDispatcher(emitter, 3), 8) as io.reactivex.functions.Consumer<Any?>),
                        IndexedConsumer(CardsSetupFunction(attempt, emitter, walletId.orEmpty(), deviceId.orEmpty()), 7)
                    )
        }
    }

    /* Card network code as used by Google Tap and Pay */
    fun getTapAndPayCardNetwork(card: CardModel): Int {
        // Example: VISA maps to 4 and MC maps to 3. Every other network maps to -1.
        return when (card.getCardType()) {
            CardNetwork.VISA -> 4
            CardNetwork.MC -> 3
            else -> -1
        }
    }

    /** The card network as the card's scheme id in tokenization requests. */
    fun cardSchemeId(card: CardModel): Int = getTapAndPayCardNetwork(card)

    /**
     * A null model is never eligible. A card qualifies only when it is not blocked, is Visa or MC,
     * is not foreign, and is a card. Its product must also not be excluded.
     */
    fun isGooglePayEligible(model: CardModel?): Boolean {
        fun CardModel.isExcludedProduct(): Boolean {
            // These comparisons ignore case. INET and Cred are always excluded. DEF is excluded
            // unless the type is PRPM or PRPV, so product "def" with type "prpv" still qualifies.
            return ("INET".equals(product, true)
                    ||
                    (("DEF".equals(product, true)
                            && !("PRPM".equals(type, true) || "PRPV".equals(type, true)))
                            || "Cred".equals(product, true)))
        }
        return model != null
                && !model.isBlocked()
                && (CardNetwork.VISA == model.getCardType() || CardNetwork.MC == model.getCardType())
                && !model.isForeign
                && model.isCard()
                && !model.isExcludedProduct()

    }


    fun filterTapAndPayCards(source: List<CardModel>?, googlePayCheck: Boolean): List<CardModel> {
        val pay = tapAndPay
        if (pay == null) {
            return emptyList()
        } else {
            val cards = CardsServiceHolder.cardsService.cardsLiveData.value ?: emptyList()
            // A null source falls back to a copy of the current cards, or an empty list when there
            // are none.
            val sourcePreFiltered = source ?: ArrayList(cards)
            val predicate: (CardModel) -> Any? = if (googlePayCheck) {
                LambdaDispatcher(17, source, pay)
            } else {
                ActionDispatcher(pay, 2)
            }

            val result = ArrayList<CardModel>()
            for (element in sourcePreFiltered) {
                // The predicate result is cast to Boolean, so a non-Boolean result throws.
                // Matching cards keep their input order.
                if (predicate(element) as Boolean) result.add(element)
            }
            return result

        }
    }

    override fun getCardsGooglePayInfo(walletAccountId: String, deviceId: String): Single<List<CardGooglePayInfo>> {
        return Single.create(androidx.camera.camera2.internal.t(28, walletAccountId, deviceId))
    }

    override fun isRooted(): Boolean {
        return DeviceUtils.isRooted()
    }
}
