/*
 * Runs payment actions as background events on the Flutter engine and passes each result to
 * handleRequest with the given activity. runBackgroundEvent turns on the model's progress before
 * starting. It keeps the subscription in the model's compositeDisposable and sends any error to
 * the model's errorManager. redirectMsbP2P builds a JSON payload from an MSB payment and hands it
 * to runBackgroundEvent.
 */
package ua.renlalix.ap24v6.services.my_payments

import androidx.fragment.app.FragmentActivity
import io.reactivex.functions.Consumer
import org.json.JSONObject
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.backgroundwork.BackgroundWorkEvent
import ua.renlalix.ap24v6.servicenavigation.handleRequest
import ua.renlalix.core.base.BaseViewModel
import ua.renlalix.core.utils.ioToMain

object PaymentFlutterHelper {

    fun runBackgroundEvent(
        event: BackgroundWorkEvent,
        links: FragmentActivity?,
        model: BaseViewModel,
        payload: String,
    ) {
        model.progress(true)
        model.compositeDisposable.add(
            P24FlutterEngine.executeBackgroundEvent(event, payload)
                .doOnEach { model.progress(false) }
                .ioToMain()
                .subscribe(
                    Consumer { handleRequest(it, links) },
                    Consumer {
                        model.progress(false)
                        model.errorManager.parseError(it)
                    }
                )
        )
    }

    fun redirectMsbP2P(
        links: FragmentActivity?,
        viewModel: BaseViewModel,
        model: MsbPaymentModel,
    ) {
        // org.json drops a key whose value is null, so a null amount sends no "sum" key, for
        // example.
        val json = JSONObject().apply {
            put("account", model.account)
            put("sum", model.amount)
            put("dest", model.destination)
        }
        runBackgroundEvent(
            event = BackgroundWorkEvent.redirectMsbP2PToBiplanEvent,
            links = links,
            model = viewModel,
            payload = json.toString()
        )
    }

}
