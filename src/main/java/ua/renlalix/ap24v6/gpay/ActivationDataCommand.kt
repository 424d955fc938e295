/*
 * Fetches Google Pay activation data for a card and publishes it as a String on dataSubject for
 * dataObservable subscribers. start asks the device to confirm the card. CallbackDispatcher then
 * either launches the confirmation flow through activityLauncher, whose result returns to
 * dispatcher 0, or goes straight to checkStatus. checkStatus posts the ref to googlepay/status and
 * hands the body to dispatcher 3, which emits its activationData field. Failures emit an empty
 * string instead of an error, and each subscription is collected in disposables.
 */
package ua.renlalix.ap24v6.gpay

import com.google.android.gms.internal.mlkit_common.n0
import com.google.android.gms.internal.mlkit_vision_text_common.j0
import com.google.android.gms.measurement.internal.G0
import com.google.android.gms.tasks.q
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.AuthViewModel
import unnamed.ConfirmFlowFactory
import ua.renlalix.core.network.helpers.ParamsHolder
import ua.renlalix.core.utils.plusAssign
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.tapandpay.Device
import ua.renlalix.ap24v6.flutterbridge.methods.methods.IndexedConsumer

class ActivationDataCommand(val p24GooglePayDevice: GooglePayDevice) : LauncherProvider,
    Device.GetActivationDataCommand {


    val disposables = CompositeDisposable()
    /**
     * Its b property is cast to a PublishSubject of Notification<String> here and in every
     * CallbackDispatcher branch, so it must stay that type.
     */
    val dataSubject = G0(13)

    val activityLauncher: AuthViewModel =
        ConfirmFlowFactory(1, CallbackDispatcher(this, 0)).createRetryRequest()

    fun checkStatus(ref: String) {
        val netApi = j0.a
            ?: throw IllegalStateException("You must invoke Network.init(baserUrl) before first usage of netApi")
        val params = JSONObject(netApi.parser.convertToJsonText(n0.n("ref", ref)))
        // Both the request and GpayResponseParser get the String type, so the body arrives as raw
        // text that dispatcher 3 parses as JSON.
        val type = StringTypeToken().type
        val subscribe = n0.i(netApi, ParamsHolder("googlepay/status", null, null, params), null, type)
            .map(GpayFunctionAdapter(0, GpayResponseParser(netApi, type, 1)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IndexedConsumer(CallbackDispatcher(this, 3), 14))
        disposables += subscribe
    }

    @Suppress("UNCHECKED_CAST")
    override fun dataObservable(): Observable<Notification<String>> =
        dataSubject.b as io.reactivex.subjects.PublishSubject<Notification<String>>

    override fun getActivityResultLaunchers(): List<AuthViewModel> = listOf(activityLauncher)

    /**
     * tokenUniqueReference is sent as the token. Success goes to method 1 and errors go to method 2.
     */
    override fun start(cardId: String, tokenUniqueReference: String) {
        val subscribe = p24GooglePayDevice.confirmCard(cardId, token = tokenUniqueReference)
            .subscribe(
                IndexedConsumer(CallbackDispatcher(this, 1), 12),
                IndexedConsumer(CallbackDispatcher(this, 2), 13)
            )
        disposables += subscribe

    }

}
