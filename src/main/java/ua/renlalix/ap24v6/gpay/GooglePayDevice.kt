/*
 * Device implementation for card provisioning. It holds one activation-data command and one
 * push-tokenize command, each created with this device, and it merges their launchers. confirmCard
 * posts to googlepay/confirm and returns a cold Single. pollStatus posts to googlepay/status and
 * hands each response to ProvisioningResponseHandler along with this device, the ref and the
 * attempt number. Both requests read the NetworkApi from j0.a and throw if it is null. Both run on
 * the io scheduler, deliver on the main thread, and re-run through retry.bind when the error
 * stream allows it.
 */
package ua.renlalix.ap24v6.gpay

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import ua.renlalix.core.network.NetworkApi
import ua.renlalix.core.network.errors.Retry
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.ap24v6.flutterbridge.methods.methods.ActionDispatcher
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer
import ua.renlalix.tapandpay.PushTokenizeData
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.tapandpay.Device

/**
 * Upper bound on the attempt number: pollStatus sends a request for attempt 15, but attempt 16
 * fails at once.
 */
private const val MAX_POLLING_COUNT = 15
class GooglePayDevice(
    private val retry: Retry,
) : Device,
    LauncherProvider {

    /**
     * Both commands receive this device; they are built once and returned on every getter call.
     */
    private val activationDataCommand = ActivationDataCommand(this)
    private val pushTokenizeCommand = PushTokenizeDataCommand(this)

    override fun getActivationDataCommand(): Device.GetActivationDataCommand = activationDataCommand

    override fun getPushTokenizeDataCommand(): Device.GetPushTokenizeDataCommand = pushTokenizeCommand

    /**
     * Activation-data launchers come first, followed by the push-tokenize launchers.
     */
    override fun getActivityResultLaunchers(): List<*> =
        activationDataCommand.getActivityResultLaunchers() + pushTokenizeCommand.getActivityResultLaunchers()
    /**
     * Nothing is sent until the Single is subscribed. Null optional arguments are left out of the
     * body; for example confirmCard("c1", token = "t") sends {"cardId":"c1","token":"t"}.
     */
    fun confirmCard(
        cardId: String,
        walletId: String? = null,
        deviceId: String? = null,
        token: String?,
        type: String? = null

    ): Single<GooglePayProvisioningConfirmResponse> {

        val params = mutableMapOf("cardId" to cardId)
        if (deviceId != null) params["deviceId"] = deviceId
        if (walletId != null) params["walletId"] = walletId
        if (token != null) params["token"] = token
        if (type != null) params["type"] = type

        // When j0.a is null this throws IllegalStateException before any request is built.
        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        // The params are serialized with the API's own parser and then wrapped in a JSONObject to
        // form the request body.
        val body = JSONObject(netApi.parser.convertToJsonText(params))
        val responseType = GooglePayConfirmResponseType().type

        // The parsed value is cast to GooglePayProvisioningConfirmResponse, so any other type
        // fails the Single with ClassCastException.
        return n0.i(netApi, ParamsHolder("googlepay/confirm", null, null, body), null, responseType)
            .map(
                GpayFunctionAdapter(
                    0,
                    GpayResponseParser(
                        netApi,
                        responseType,
                        2
                    )
                )
            )
            .map { it as GooglePayProvisioningConfirmResponse }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // A session error waits for the session to be restored, then the request runs again.
            .retryWhen { errors -> retry.bind<Any>(errors) }
    }
    /**
     * Sends one status request and returns its Disposable; disposing it cancels that request and
     * its delayed delivery.
     */
    fun pollStatus(
        model: CardModel,
        ref: String,
        onSuccess: (PushTokenizeData) -> Unit,
        onError: (Throwable) -> Unit,
        delayMillis: Long,
        attempt: Int
    ): Disposable {

        // Past the cap, onError runs synchronously with a "Timeout" exception, no request is sent,
        // and an already-disposed Disposable is returned.
        if (attempt > MAX_POLLING_COUNT) {
            onError(Exception("Timeout"))
            return Disposables.disposed()
        }

        val netApi: NetworkApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = n0.n("ref", ref)
        val body = JSONObject(netApi.parser.convertToJsonText(params))
        // The status response type is resolved separately from the confirm type so the parser
        // reads the right class.
        val responseType = GooglePayStatusResponseType().type

        // Each response is held delayMillis before ProvisioningResponseHandler sees it, along with
        // ref and attempt; errors go to onError.
        return n0.i(netApi, ParamsHolder("googlepay/status", null, null, body), null, responseType)
            .map(
                GpayFunctionAdapter(
                    0,
                    GpayResponseParser(
                        netApi,
                        responseType,
                        3
                    )
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retryWhen { errors -> retry.bind<Any>(errors) }
            .delay(delayMillis, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe(
                IndexedConsumer(
                    ProvisioningResponseHandler(onError, model, onSuccess, this, ref, attempt),
                    10
                ),
                IndexedConsumer(ActionDispatcher(onError, 4), 11)
            )
    }
}
