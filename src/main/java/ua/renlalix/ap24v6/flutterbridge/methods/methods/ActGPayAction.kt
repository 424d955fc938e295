/*
 * Bridges Flutter calls about a card's Google Pay token to the TapAndPay wrapper held by
 * GooglePayManager. execute reads a cardId and an action from the argument map, runs the matching
 * TapAndPay request or state query, and answers Flutter through the result it was given. The
 * stored result also works as a flag for update(): the first update after a direct answer only
 * clears it, and later callbacks find it null and push an update event on the gpay channel. Errors
 * from the requests pass through onError, which turns them into a message event. onActivityCreate
 * has to run first, because it builds the push-tokenize helper that addCard and the launcher list
 * use.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_text_common.V
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dynamic.components.R

import io.reactivex.functions.Consumer

import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.gpay.GooglePayManager
import ua.renlalix.ap24v6.gpay.PushTokenizeAuthHelper
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.core.DI
import ua.renlalix.core.TypeHolder
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.dependencyError
import ua.renlalix.core.network.errors.AuthErrorException
import ua.renlalix.core.network.errors.ConfirmErrorException
import ua.renlalix.core.network.errors.NetworkResponseErrorException
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.utils.RetryDataHolder
import ua.renlalix.core.utils.SingleLiveData
import ua.renlalix.core.utils.orFalse
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.cards.models.CardNetwork
import ua.renlalix.p24core.cards.repositories.CardsRepository
import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import ua.renlalix.tapandpay.TapAndPay

class ActGPayAction : BaseUiFlutterMethod(), LauncherProvider, FlutterMethodWithLifecycleAware {
    /**
     * Result of the latest execute call. execute sets it, update() clears it, and onFinish may
     * answer it first, so callbacks can tell whether a call is still waiting.
     */
    private var flutterMethodResult: FlutterMethodResult? = null
    /**
     * Stays null until onActivityCreate runs. Until then addCard does nothing and
     * getActivityResultLaunchers returns an empty list.
     */
    private var pushTokenizeUseCase: PushTokenizeAuthHelper? = null

    /**
     * Keys for the argument map (cardId, action), the answer map (status, is_default) and the
     * error event (errorMessage).
     */
    private val statusKey = "status"
    private val isDefaultKey = "is_default"
    private val cardIdKey = "cardId"
    private val actionKey = "action"
    private val errorMessageKey = "errorMessage"

    /**
     * Sends an update event only when no call is waiting. When one is waiting, it just drops the
     * stored result, so the next update sends the event. Example: getState answers and calls
     * update, which clears the result and sends nothing; a later tokenize error calls update
     * again, and the event goes out.
     */
    private fun update() {
        if (flutterMethodResult == null) {
            P24FlutterEngine.sendEvent(HostEvent.gpayEvent, V.a(mapOf("event" to "update")))
        } else {
            flutterMethodResult = null
        }
    }

    override fun execute(
        operationId: String,
        argument: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        // Stored before any branch runs, so a later onFinish can answer this call and the branch's
        // own update() can clear it.
        flutterMethodResult = result
        val map = HashMap<String, Any?>()

        // Only a HashMap argument is handled. Any other argument falls to the last else, which
        // only fills in a disabled status.
        val argumentMap = argument as? HashMap<*, *>
        if (argument != null && argumentMap != null) {
            val cardId = argumentMap[cardIdKey]
            val action = argumentMap[actionKey]
            if (cardId !is String && action !is String) {
                map[statusKey] = GPayState.disabled.name
            }
            cardId as String
            action as String
            // Each action is matched by exact string, and an unknown action matches no branch.
            when (action) {
                "addCard" -> {
                    // The answer comes later through onProgressCallback.onFinish, which completes
                    // the stored result. If the helper is still null, no request is made.
                    pushTokenizeUseCase?.pushTokenizeCommand?.pushTokenize(cardId)
                }

                "tokenize" -> {
                    // Returns without answering when there is no activity or the card id is not
                    // found.
                    val activity = activityDelegate.activity ?: return
                    val cards = CardsServiceHolder.getCardsService() as CardsRepository
                    val card = cards.findCardById(cardId) ?: return

                    val tapAndPay = GooglePayManager.tapAndPay
                    if (tapAndPay != null) {
                        val tokenServiceProvider = GooglePayManager.getTapAndPayCardNetwork(card)
                        // Network value passed to tokenize: VISA gives 4, MC gives 3 and any other
                        // card type gives -1.
                        val cardNetwork = if (card.getCardType() == CardNetwork.VISA) 4
                        else if (card.getCardType() == CardNetwork.MC) 3 else -1
                        // 1001 is the request code of the tokenize activity result
                        tapAndPay.tokenize(
                            activity,
                            card.id,
                            tokenServiceProvider,
                            card.name,
                            cardNetwork,
                            1001
                        ) { e: Throwable ->
                            onError.accept(e)
                            // The branch's own update() has normally cleared the stored result
                            // already, so this update sends an update event after the error
                            // message.
                            update()
                        }
                    }
                    // Answers at once with an empty map and does not wait for the tokenize
                    // outcome. It also answers when tapAndPay is null.
                    result.success(map)
                    update()
                }

                "remove" -> {
                    val activity = activityDelegate.activity ?: return
                    GooglePayManager.tapAndPay?.removeCard(activity, cardId, 1002)
                }

                "setDefault" -> {
                    val activity = activityDelegate.activity ?: return
                    val cards = CardsServiceHolder.getCardsService() as CardsRepository
                    val card = cards.findCardById(cardId) ?: return
                    val tokenServiceProvider = GooglePayManager.getTapAndPayCardNetwork(card)
                    // Follows the tokenize pattern: the request starts, the call is answered at
                    // once with an empty map, and errors arrive later through the callback.
                    GooglePayManager.tapAndPay?.requestSelectToken(
                        activity,
                        cardId,
                        tokenServiceProvider,
                        1003
                    ) { e: Throwable ->
                        onError.accept(e)
                        update()
                    }
                    result.success(map)
                    update()
                }

                "isDefault" -> {
                    // True only when the id equals the default card id. A missing tapAndPay gives
                    // null on the right, so the answer is false.
                    map[isDefaultKey] =
                        cardId == GooglePayManager.tapAndPay?.googlePayCardDefault
                    result.success(map)
                    update()
                }

                "getState" -> {
                    val tapAndPay = GooglePayManager.tapAndPay
                    if (tapAndPay != null) {
                        val cards = CardsServiceHolder.getCardsService() as CardsRepository
                        val card = cards.findCardById(cardId)
                        // The checks run in order and the first true one wins. A card whose token
                        // is active reports activeToken even if a later check would also pass.
                        // orFalse turns a null result into false.
                        val state = if (GooglePayManager.isGooglePayEligible(card)) {
                            when {
                                GooglePayManager.tapAndPay?.isGooglePayTokenActive(cardId).orFalse() -> GPayState.activeToken
                                GooglePayManager.tapAndPay?.doesCardHaveUnfinishedGooglePayToken(cardId)
                                    .orFalse() -> GPayState.unfinishedToken

                                GooglePayManager.tapAndPay?.doesCardHavePendingToken(cardId)
                                    .orFalse() -> GPayState.pendingToken

                                GooglePayManager.tapAndPay?.doesCardHaveUntokenizedToken(cardId)
                                    .orFalse() -> GPayState.untokenizedToken

                                GooglePayManager.tapAndPay?.isGooglePayTokenSuspended(cardId)
                                    .orFalse() -> GPayState.suspendedToken

                                else -> GPayState.hasNoToken
                            }
                        } else {
                            GPayState.disabled
                        }
                        map[statusKey] = state.name
                    } else {
                        // Without a TapAndPay instance the status is the literal notSupported,
                        // which is not a GPayState name.
                        map[statusKey] = "notSupported"
                    }
                    result.success(map)
                    update()
                }
            }
        } else {
            map[statusKey] = GPayState.disabled.name
        }
    }

    /**
     * Only onFinish does any work. It answers a call that is still waiting, as addCard leaves it,
     * with an empty map, and update() then clears it. When no call is waiting, the answer is
     * skipped and update sends an event instead.
     */
    private val onProgressCallback = object : TapAndPay.OnProgress {
        override fun onStart() {
            // Not using this method in Flutter implementation
        }

        override fun onFinish() {
            flutterMethodResult?.success(hashMapOf<String, Any?>())
            update()
        }
    }

    /**
     * Built once, on first use. onActivityCreate hands it to the helper, so the helper and the
     * branch callbacks share this one consumer. The message depends on the exception type and
     * falls back to the operation_failed string when it is null or empty.
     */
    val onError: Consumer<Throwable> by lazy {
        Consumer<Throwable> { e ->
            val errorMessage = when (e) {
                is ConfirmErrorException -> {
                    e.confirmMessage?.getMessageString(W3.a().baseContext)
                }

                is NetworkResponseErrorException -> {
                    e.errorMessage
                }

                is AuthErrorException -> {
                    e.confirmMessage?.getMessageString(W3.a().baseContext)
                }

                is ApiException -> {
                    // Status codes that are reported to Crashlytics
                    val loggedErrorCodes = (15002..15005) + 15007 + 15009 + 7
                    // The list holds 15002 to 15005, 15007, 15009 and 7. Example: status 15003 or
                    // 7 is recorded in Crashlytics, while 15006 is not.
                    if (e.status.statusCode in loggedErrorCodes) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    e.message
                }

                else -> e.message
            }.takeIf { !it.isNullOrEmpty() }
                ?: CoreApplication.instance.resources.getString(R.string.operation_failed_please_try_again_later)

            // Errors go out as a gpay event instead of through the call's result, so they reach
            // Flutter even after the call was answered.
            P24FlutterEngine.sendEvent(
                HostEvent.gpayEvent,
                V.a(mapOf(errorMessageKey to errorMessage))
            )
        }
    }


    /**
     * Returns the helper's launchers when the helper exists, and otherwise an empty list.
     */
    override fun getActivityResultLaunchers(): List<IntentLauncher> {
        @Suppress("UNCHECKED_CAST")
        val launchers = pushTokenizeUseCase?.sessionRetryHelper?.activityResultLaunchers as List<IntentLauncher>?
        return launchers ?: emptyList()
    }

    /**
     * Throws dependencyError when no DI module has a Retry factory. The lazy is read at once
     * through .value, so the factory runs during this call.
     */
    override fun onActivityCreate(activity: FragmentActivity, savedInstanceState: Bundle?) {
        // Resolves Retry from the first DI module that provides it
        val typeHolder = TypeHolder(Retry::class)
        val neededModule = DI.modules.firstOrNull { it.containsFactory(typeHolder) }
            ?: throw dependencyError(Retry::class.java)
        val retryLazy = lazy<Any?> {
            // Uses the retry live data of the first delegate when the activity is a
            // FlutterMainActivity that has one. Otherwise it uses a new SingleLiveData.
            val retryData = (activity as? FlutterMainActivity)?.firstDelegate?.startRetryActivityLiveData
                ?: SingleLiveData<Any?>()
            neededModule.getDependencyFactory(typeHolder, RetryDataHolder(retryData))
        }
        // Rebuilt on each activity creation, replacing any earlier helper and its launchers.
        pushTokenizeUseCase = PushTokenizeAuthHelper(
            activity = activity,
            sessionRetry = retryLazy.value as Retry,
            onProgress = onProgressCallback,
            onError = onError
        )
    }

}
