/*
 * Backs the payment settings screen, exposing face pay, phone-payment (p2m) and default-card state
 * to the UI through LiveData fields. Nothing loads until the observed card list contains a usable
 * default card. At that point the session-gated initial requests run, and a subscription to the
 * face pay repository's state stream starts. Each face pay state goes through
 * updateFacePayStateData and is also kept in facePayHolder, which the toggle and settings-click
 * handlers read. Turning face pay on sends a request whose result starts a confirm flow, and a
 * successful confirm triggers another face pay request. Navigation results re-run these setup
 * steps or re-enable p2m.
 */
package ua.renlalix.ap24v6.services.transfer.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.google.android.gms.internal.mlkit_vision_common.x4
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.internal.mlkit_vision_text_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.w4
import dynamic.components.R
import org.json.JSONObject
import ua.renlalix.ap24v6.network.ConfirmResult
import ua.renlalix.ap24v6.network.ConfirmStarter
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.CreditLimitResponseParser
import ua.renlalix.ap24v6.services.change_login.ChangeLoginActionHandler
import ua.renlalix.ap24v6.services.change_login.ChangeLoginCallback
import ua.renlalix.ap24v6.services.facepay.DisableFacePayTypeToken
import ua.renlalix.ap24v6.services.facepay.EnableFacePayTypeToken
import ua.renlalix.ap24v6.services.facepay.FacePayMapper
import ua.renlalix.ap24v6.services.facepay.FacePayMarker
import ua.renlalix.ap24v6.services.facepay.FacePayRepositoryImpl
import ua.renlalix.ap24v6.services.facepay.FacePayState
import ua.renlalix.ap24v6.services.transfer.phone_transfer.enable_service.EnableServiceRepository
import ua.renlalix.confirm.shared.InitListener
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.dependencyError
import ua.renlalix.core.navigation.NavResult
import ua.renlalix.core.navigation.NavigationResultListener
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.callSet
import ua.renlalix.core.utils.ioToMain
import ua.renlalix.core.utils.orFalse
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.activity.BaseP24ViewModel
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.repositories.CardsCallback
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.p24core.sessiondata.SessionDataProvider
import ua.renlalix.p24core.sessiondata.SessionState
import ua.renlalix.p24core.sessiondata.SessionStateStore
import unnamed.AuthViewModel
import unnamed.ConfirmFlowFactory

/**
 * When facePayState is given, it is shown directly and loadInitialData skips the x4.a face pay
 * request; when it is null, the stored state is read instead.
 */
class PaymentsSettingsViewModel(
    facePayState: FacePayState? = null,
) : BaseP24ViewModel(), NavigationResultListener, LauncherProvider {
    val openFacePayTutorialData = SingleLiveData<FacePayState>()
    val openFacePaySettingsData = SingleLiveData<FacePayState>()
    /**
     * Besides normal updates, any face pay request error re-sets the current value, so observers
     * redraw from the last known state.
     */
    val facePayUIStateData = MutableLiveData<FacePayUiState>()
    /**
     * Fires only from updateFacePayStateData, when face pay first becomes visible while
     * facePayHolder.enabled is still true.
     */
    val facePayAnimationData = SingleLiveData<Unit>()
    val facePayUpdateData = MutableLiveData<Boolean>()
    /**
     * The cast throws ClassCastException if the provider is not a SessionStateStore; the value is
     * only read in loadInitialData.
     */
    private val sessionStateLiveData: LiveData<SessionState> =
        (SessionDataProvider.get() as SessionStateStore).sessionState

    /**
     * Carries the success flag and the card number's last four digits, or an empty suffix when
     * those are unavailable.
     */
    val defCardChanged = SingleLiveData<Pair<Boolean, String>>()
    private val p2mRepository = EnableServiceRepository()
    val isP2mAvailableData = MutableLiveData<Boolean>()
    val updateDataProgress = MutableLiveData<Boolean>()

    // The providing module is resolved right away, the repository itself on first use
    val cardsRepository: CardsRepository by run {
        val typeHolder = TypeHolder(CardsCallback::class, null)
        // If no DI module contains the CardsCallback holder, dependencyError is thrown while the
        // view model is being constructed, before any lazy access.
        val neededModule = DI.modules.firstOrNull { it.contains(typeHolder) }
            ?: throw dependencyError(CardsCallback::class.java)
        lazy { neededModule.getDependency(typeHolder) as CardsRepository }
    }
    /**
     * The same object is later cast to FacePayRepositoryImpl, so both casts must hold for the face
     * pay paths to run.
     */
    private val facePayRepository: FacePayMarker =
        ServiceLocator.limitsStore.value as FacePayMarker
    /**
     * In this class, enabled starts true and is cleared after the first non-null state, so the
     * appear animation can fire at most once.
     */
    private val facePayHolder = FacePayStateHolder().apply {
        enabled = true
    }
    val enableSwitchersData = SingleLiveData<Boolean>()
    /**
     * Lets the card observer run the initial load only once; FacePay24ReInit also clears it.
     */
    private var initialDataNotLoaded = true
    private val cardsObserver: Observer<List<CardModel>?>
    /**
     * Keeps the latest stateUpdates subscription so facePaySetup can dispose it before subscribing
     * again; otherwise every re-setup would add another live subscriber.
     */
    private var stateUpdatesDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Registered through getActivityResultLaunchers. On ConfirmSuccess it runs
     * x4.a(facePayRepository) with the face pay error handling, and any other result is ignored.
     */
    private val facePayConfirmResultLauncher: AuthViewModel =
        ConfirmFlowFactory(0) { result: ConfirmResult ->
            if (result is ConfirmSuccess) {
                startRequest(
                    x4.a(facePayRepository),
                    {},
                    facePayRequestErrorManager(),
                    facePayUpdateData
                )
            }
        }.createRequest()

    init {
        // Cards that are both blocked and hidden credit are skipped. For example, a list whose
        // only default card is blocked and isHiddenCredit gives false, and a null or empty list
        // also gives false.
        cardsObserver = Observer { cards: List<CardModel>? ->
            val hasDefaultCard = !cards.isNullOrEmpty() && cards
                .filterNot { it.isBlocked() && it.isHiddenCredit }
                .any { it.isDef == true }
            enableSwitchersData.value = hasDefaultCard
            if (hasDefaultCard && initialDataNotLoaded) {
                loadInitialData(facePayState == null)
                facePaySetup(facePayState)
                initialDataNotLoaded = false
            }
        }
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        cardsRepository.getCardsLiveData().observeForever(cardsObserver)
    }

    override fun onCleared() {
        cardsRepository.getCardsLiveData().removeObserver(cardsObserver)
        super.onCleared()
    }

    override fun getActivityResultLaunchers(): List<*> = listOf(facePayConfirmResultLauncher)

    /**
     * Extends the base error manager so that any error re-emits the current UI state, letting a
     * switch the user flipped return to the last known value.
     */
    private fun facePayRequestErrorManager() =
        errorManager.extend {
            anyError {
                facePayUIStateData.setCurrentValueIfExists()
            }
        }

    /**
     * Re-assigning the same value makes observers fire again; when the value is null, nothing is
     * emitted.
     */
    private fun <T> MutableLiveData<T>.setCurrentValueIfExists() {
        this.value?.let { this.value = it }
    }

    private fun facePaySetup(state: FacePayState?, showSettings: Boolean = false) {
        if (state != null) {
            updateFacePayStateData(state)
        } else {
            // Loads the stored face pay state when none was passed in
            val repository = facePayRepository as FacePayRepositoryImpl
            // The stored state is read once via Maybe.fromCallable; an empty Maybe leaves the UI
            // unchanged.
            compositeDisposable += io.reactivex.Maybe.fromCallable(
                com.google.firebase.crashlytics.internal.metadata.l(repository, 8)
            ).subscribe { updateFacePayStateData(it as FacePayState?) }
        }

        // Stops the previous stream subscription before a new one is added below.
        stateUpdatesDisposable?.dispose()
        compositeDisposable += (facePayRepository as FacePayRepositoryImpl).stateUpdates
            .ioToMain()
            .subscribe { facePayState ->
                updateFacePayStateData(facePayState)
                // The holder keeps the latest state for onFacePay24Toggle and
                // onFacePaySettingsClick.
                facePayHolder.facePayState = facePayState
                // With showSettings true, every later update reopens settings until the next
                // facePaySetup call replaces this subscription.
                if (showSettings) {
                    openFacePaySettingsData.value = facePayState
                }
            }
            .also { stateUpdatesDisposable = it }
    }

    private fun loadInitialData(showSettings: Boolean) {
        // A null session state becomes false through orFalse, so nothing loads until a session
        // exists and w4.a accepts it.
        if (sessionStateLiveData.value?.let { w4.a(it) }.orFalse()) {
            val facePayDataLoaded =
                if (showSettings) x4.a(facePayRepository).ignoreElement()
                else io.reactivex.Completable.complete()
            // Both parts run as one merged Completable, so a failure in either one fails the whole
            // request.
            startRequest(
                io.reactivex.Completable.merge(
                    listOf(
                        facePayDataLoaded,
                        p2mRepository.isServiceEnabled().doOnSuccess {
                            // postValue is used because, unlike setting value, it may be called
                            // off the main thread.
                            isP2mAvailableData.postValue(it)
                        }.ignoreElement()
                    )
                )
            )
        }
    }

    private fun startFacePayRequest(request: io.reactivex.Completable) {
        startRequest(
            request,
            {},
            facePayRequestErrorManager(),
            facePayUpdateData
        )
    }

    /**
     * A null state shows face pay hidden and off. Otherwise, for example, an ACTIVE and allowed
     * first state with no previous UI value gives (true, true), and the animation fires because
     * wasVisible is false and enabled is still true.
     */
    private fun updateFacePayStateData(state: FacePayState?) {
        if (state == null) {
            // Java constructor: isTurnedOn first, then isVisible.
            facePayUIStateData.value = FacePayUiState(false, false)
        } else {
            val status = state.status
            val isVisible = !status.isNotAllowed()
            val wasVisible = facePayUIStateData.value?.isVisible.orFalse()

            facePayUIStateData.value = FacePayUiState(status == FacePayState.Status.ACTIVE, isVisible)

            if (isVisible && !wasVisible && facePayHolder.enabled) {
                facePayAnimationData.callSet()
            }

            // Cleared for every non-null state, so later visibility changes never animate.
            facePayHolder.enabled = false
        }
    }

    fun enableP2m(value: Boolean) {
        // Uses the first default card's id, or an empty id when no card is marked default.
        val defCard =
            CardsServiceHolder.get().getCards2()
                .firstOrNull { it.isDef == true }?.id
                .orEmpty()
        // On success the requested value is written to isP2mAvailableData; progress goes to
        // updateDataProgress.
        startRequest(
            p2mRepository.setP2mFlag(defCard, value),
            { isP2mAvailableData.value = value },
            updateData = updateDataProgress
        )
    }

    fun onFacePay24Toggle(value: Boolean) {
        // When n0.a(W3.a()) is false, a no-internet message is shown and the held state is
        // re-applied, so the switch reflects stored state rather than the tap.
        if (!n0.a(W3.a())) {
            errorData.value =
                Message.Res(R.string.no_internet_connection)
            updateFacePayStateData(facePayHolder.facePayState)
        } else {
            // Enabling while the status is NOT_EXISTS opens the tutorial instead of sending a
            // request; nothing happens if no state is held yet.
            if (value && facePayHolder.facePayState?.status == FacePayState.Status.NOT_EXISTS) {
                facePayHolder.facePayState?.let { openFacePayTutorialData.value = it }
            } else {
                if (value) {
                    // Throws IllegalStateException when j0.a is null; the disable branch has the
                    // same guard.
                    val api = j0.a
                        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                    // The body is serialized by the api's own parser, then re-parsed into a
                    // JSONObject for ParamsHolder.
                    val data = JSONObject(api.parser.convertToJsonText(mapOf("enabled" to true)))
                    val type = EnableFacePayTypeToken().type
                    val request = com.google.android.gms.internal.mlkit_common.n0.i(
                        api,
                        ParamsHolder("change_active_eface", null, null, data),
                        null,
                        type
                    )
                        .map(FacePayMapper(0, CreditLimitResponseParser(api, type, 20)))
                        .map(ChangeLoginCallback(ChangeLoginActionHandler(14), 10))
                    // The success value is cast to String, so any other type throws
                    // ClassCastException. It is passed with facePayConfirmResultLauncher, so the
                    // confirm outcome comes back to that launcher.
                    startRequest(
                        request,
                        { ref ->
                            h4.a(
                                ConfirmStarter,
                                W3.a(),
                                ref as String,
                                facePayConfirmResultLauncher,
                                object : InitListener {
                                    // Both init callbacks are left empty, so no progress is shown
                                    // for the confirm start.
                                    override fun onStartInit() {}

                                    override fun onStopInit() {}
                                },
                                null,
                                null,
                                null,
                                false,
                                null,
                                1008
                            )
                        },
                        facePayRequestErrorManager(),
                        facePayUpdateData
                    )
                } else {
                    // Turning off needs no confirm step; the mapped response is turned into a
                    // Completable using the repository.
                    val repository = facePayRepository as FacePayRepositoryImpl
                    val api = j0.a
                        ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
                    val data = JSONObject(api.parser.convertToJsonText(mapOf("enabled" to false)))
                    val type = DisableFacePayTypeToken().type
                    startFacePayRequest(
                        com.google.android.gms.internal.mlkit_common.n0.i(
                            api,
                            ParamsHolder("change_active_eface", null, null, data),
                            null,
                            type
                        )
                            .map(FacePayMapper(0, CreditLimitResponseParser(api, type, 19)))
                            .flatMapCompletable { ChangeLoginCallback(repository, 8).apply(it) as io.reactivex.CompletableSource }
                    )
                }
            }
        }
    }

    fun onFacePaySettingsClick() {
        // Does nothing until a face pay state has been received.
        facePayHolder.facePayState?.let { openFacePaySettingsData.value = it }
    }

    override fun onNavigationResult(result: NavResult) {
        // The cast throws ClassCastException for a result that is not a PaymentsSettingsEvent.
        when (result.result as PaymentsSettingsEvent) {
            PaymentsSettingsEvent.PhonePaymentResult -> {
                enableP2m(true)
            }
            PaymentsSettingsEvent.FacePay24PhotosAdded -> {
                // Re-reads the stored state and opens settings on each following state update.
                facePaySetup(null, true)
            }
            PaymentsSettingsEvent.FacePay24ReInit -> {
                // Forces the face pay request to be included, and clearing the flag stops the card
                // observer from repeating the load.
                loadInitialData(true)
                facePaySetup(null)
                initialDataNotLoaded = false
            }
        }
    }

    fun selectDefaultCard(cardId: String) {
        val cardNumber = CardsServiceHolder.get().getCard(cardId)?.number
        // For example, "1234567812345678" gives "5678"; an unknown card or a number shorter than
        // four characters gives an empty suffix.
        val v = if (cardNumber != null && cardNumber.length >= 4)
            cardNumber.takeLast(4)
        else ""
        startRequest(
            cardsRepository.setDefaultCard(cardId).ioToMain(),
            { defCardChanged.value = Pair(true, v) },
            errorManager.replace {
                anyError {
                    defCardChanged.value = Pair(false, v)
                }
            }
        )
    }
}
