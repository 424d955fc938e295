/*
 * Bridges Rx streams to many unrelated handlers through one Consumer class. Each kind fixes both
 * the type that target is cast to and how the emitted value is used. Some kinds pass the value on
 * unchanged. Some ignore it and show a fixed error. One unpacks a map into arguments, and one
 * treats target itself as the payload. Creators must pair each kind with a target of the matching
 * type.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.view.View
import aws.sdk.kotlin.runtime.auth.credentials.J
import com.google.android.gms.internal.mlkit_vision_text_common.V
import dynamic.components.R
import io.reactivex.functions.Consumer
import ua.renlalix.ap24v6.FunctionDispatcher
import ua.renlalix.ap24v6.dependencies.CardsSetupFunction
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.gpay.AddCardToGpayFragment
import ua.renlalix.ap24v6.gpay.CallbackDispatcher
import ua.renlalix.ap24v6.gpay.GooglePayCardListSheet
import ua.renlalix.ap24v6.gpay.GooglePayConfirmActionHandler
import ua.renlalix.ap24v6.gpay.GooglePayProvisioner
import ua.renlalix.ap24v6.gpay.ProvisioningCallback
import ua.renlalix.ap24v6.gpay.ProvisioningResponseHandler
import ua.renlalix.ap24v6.main.DeeplinkNavigationHandler
import ua.renlalix.ap24v6.repositories.CategoryCacheCallback
import ua.renlalix.ap24v6.repositories.CurrencyExchangeMapper
import ua.renlalix.ap24v6.repositories.RepositoryCallback
import ua.renlalix.ap24v6.repositories.ViewModelObserver
import ua.renlalix.core.snackbar.SnackbarHelper

/**
 * Consumer that routes each received value, according to [kind], to the handler held in [target].
 */
class IndexedConsumer(
    val target: Any,
    val kind: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        val receiver = target
        // The cast is not checked. If target does not match the type expected for kind, accept
        // throws ClassCastException instead of reaching a handler.
        when (kind) {
            0 -> (receiver as FunctionDispatcher).invoke(value)
            1 -> (receiver as ActionDispatcher).invoke(value)
            2 -> (receiver as J).invoke(value)
            3 -> (receiver as DispatchFunction).invoke(value)
            4 -> (receiver as FunctionDispatcher).invoke(value)
            // The value is ignored, and the error snackbar shows for 2500 ms. If the sheet has no
            // view yet or any longer, nothing is shown.
            5 -> {
                val view = (receiver as GooglePayCardListSheet).view
                if (view != null) {
                    SnackbarHelper(view, R.string.operation_failed_please_try_again_later, 2500).show()
                }
            }
            6 -> (receiver as GooglePayConfirmActionHandler).invoke(value)
            7 -> (receiver as CardsSetupFunction).invoke(value)
            8 -> (receiver as ActionDispatcher).invoke(value)
            // The value is ignored. The provisioner's callback always gets the same fixed error
            // string resource.
            9 -> (receiver as GooglePayProvisioner).callback.onError(ua.renlalix.ap24.R.string.operation_failed_try_again)
            10 -> (receiver as ProvisioningResponseHandler).invoke(value)
            11 -> (receiver as ActionDispatcher).invoke(value)
            12 -> (receiver as CallbackDispatcher).invoke(value)
            13 -> (receiver as CallbackDispatcher).invoke(value)
            14 -> (receiver as CallbackDispatcher).invoke(value)
            15 -> (receiver as unnamed.LambdaDispatcher).invoke(value)
            16 -> (receiver as ProvisioningCallback).invoke(value)
            17 -> {
                // requireActivity throws if the fragment is not attached. The snackbar is anchored
                // to the activity's content root, not to the fragment's view.
                val view: View = (receiver as AddCardToGpayFragment).requireActivity().findViewById(android.R.id.content)
                SnackbarHelper(view, R.string.operation_failed_please_try_again_later, 2500).show()
            }
            18 -> {
                // A value that is not a map gives null here, so every field falls back to its
                // default. For example, mapOf("service" to "x") gives present=false, service="x"
                // and data="".
                val map = value as? Map<*, *>
                val present = map?.get("present") as? Boolean ?: false
                // This is a nullable cast, not a safe cast. A missing "service" becomes "", but a
                // non-String value throws ClassCastException.
                val service = map?.get("service") as String?
                val data = map?.get("data") as? String ?: ""
                (receiver as DeeplinkNavigationHandler).invoke(present, service ?: "", data)
            }
            19 -> (receiver as FunctionDispatcher).invoke(value)
            20 -> (receiver as ActionDispatcher).invoke(value)
            24 -> (receiver as CategoryCacheCallback).invoke(value)
            25 -> (receiver as RepositoryCallback).invoke(value)
            26 -> (receiver as CurrencyExchangeMapper).invoke(value)
            27 -> (receiver as RepositoryCallback).invoke(value)
            // Here target itself is the list being sent as the service-links update, and the
            // emitted value is not used.
            28 -> P24FlutterEngine.sendEvent(HostEvent.updateServiceLinks, V.a(receiver as List<*>))
            else -> (receiver as ViewModelObserver).invoke(value)
        }
    }
}
