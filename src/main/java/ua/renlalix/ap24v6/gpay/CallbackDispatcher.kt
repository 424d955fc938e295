/*
 * Routes each step of ActivationDataCommand's flow through one callback type, choosing the branch
 * by method. Branch 0 handles the confirmation-flow result, 1 a confirmCard success, 2 a
 * confirmCard error, and any other value the status response. Each branch ends by calling
 * checkStatus, starting confirmation, or pushing a String onto the handler's subject. Failures
 * push an empty string rather than an error notification.
 */
package ua.renlalix.ap24v6.gpay

import com.google.android.gms.internal.mlkit_vision_common.W3
import com.google.android.gms.internal.mlkit_vision_common.h4
import android.os.Bundle
import io.reactivex.Notification
import org.json.JSONObject
import ua.renlalix.ap24v6.network.ConfirmEventWithArgs
import ua.renlalix.ap24v6.network.ConfirmSuccess
import ua.renlalix.ap24v6.network.AuthFailure
import ua.renlalix.ap24v6.network.ConfirmCancel
import ua.renlalix.ap24v6.network.ConfirmTimeout

class CallbackDispatcher(
    private val handler: ActivationDataCommand,
    private val method: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (method) {
            0 -> {
                val eventData = data as ConfirmEventWithArgs
                // Without arguments or a REF value the branch returns without emitting, so
                // subscribers receive nothing for that event.
                val ref = eventData.arguments?.getString("REF") ?: return
                when (eventData.confirmCallbackEvent) {
                    is ConfirmSuccess -> {
                        handler.checkStatus(ref)
                    }
                    is AuthFailure, is ConfirmCancel, is ConfirmTimeout -> {
                        (handler.dataSubject.b as io.reactivex.subjects.PublishSubject<Notification<String>>)
                            .onNext(Notification.createOnNext(""))
                    }
                }
            }
            1 -> {
                val r = data as GooglePayProvisioningConfirmResponse?
                if (r != null) {
                    if (r.confirmationRequired) {
                        val app = W3.a()
                        val ref = r.ref
                        val bundle = Bundle()
                        // Stored under the same REF key that branch 0 reads back from the
                        // confirmation event's arguments.
                        bundle.putString("REF", r.ref)
                        h4.a(null, app, ref, handler.activityLauncher, args = bundle)
                    } else {
                        handler.checkStatus(r.ref)
                    }
                } else {
                    (handler.dataSubject.b as io.reactivex.subjects.PublishSubject<Notification<String>>)
                        .onNext(Notification.createOnNext(""))
                }
            }
            2 -> {
                (handler.dataSubject.b as io.reactivex.subjects.PublishSubject<Notification<String>>)
                    .onNext(Notification.createOnNext(""))
            }
            else -> {
                // optString yields an empty string when the key is absent:
                // {"activationData":"abc"} emits abc, and {} emits an empty string. Text that is
                // not a JSON object throws JSONException.
                val result = JSONObject(data as String).optString("activationData")
                (handler.dataSubject.b as io.reactivex.subjects.PublishSubject<Notification<String>>)
                    .onNext(Notification.createOnNext(result))
            }
        }
    }

}
