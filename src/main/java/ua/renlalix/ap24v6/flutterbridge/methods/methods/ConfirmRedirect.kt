/*
 * Lets Flutter start a basket or service confirmation and waits for a native result. execute keeps
 * the activity and the pending FlutterMethodResult in fields, then hands the payload to
 * BasketConfirmHelper. When the helper's navigator start is called, Flutter gets -1 and
 * ServicesActivity is launched with a DeepLinkData. serviceResult answers with that screen's
 * action extra. Each answer clears result, so a stored result is answered at most once.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.app.Activity
import android.content.Intent
import java.util.ArrayList
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate
import ua.renlalix.ap24v6.main.FlutterMainActivity
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.network.SharedState
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.p24core.auth.IntentLauncher
import ua.renlalix.p24core.auth.LauncherProvider
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmHelper
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.basket_confirm.BasketConfirmNavigator
import ua.renlalix.ap24v6.services.serviceslist.retryscreen.BasketConfirmInputData
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData

class ConfirmRedirect : BaseUiFlutterMethod(), LauncherProvider {
    /**
     * Pending Flutter answer, set by execute when a confirmation starts and shared by the
     * navigator and serviceResult.
     */
    var result: FlutterMethodResult? = null
    var activity: Activity? = null
    private val payHelper = BasketConfirmHelper(
        SharedState.INSTANCE,
        object : BasketConfirmNavigator {
            override fun start(service: String, data: String?) {
                val activity = this@ConfirmRedirect.activity
                if (activity != null) {
                    // Flutter is answered before the service screen opens, so serviceResult later
                    // finds result null unless execute has run again.
                    result?.success(-1)
                    result = null

                    serviceResult.launch(
                        Intent(activity, ServicesActivity::class.java)
                            .putExtra("deepLinkDataKey", DeepLinkData(service, data))
                            .setFlags(0),
                        true
                    )
                }
            }
        })

    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        // Only a FlutterMainActivity host is handled. Any other activity, or a missing id, ends
        // the call with nothing stored or answered.
        val activity = activityDelegate.activity as? FlutterMainActivity
        if (activity != null) {
            val arg = arguments as? HashMap<*, *>
            val type = arg?.get("id") as? String
            if (type != null) {
                this.activity = activity
                // The payload map is converted back into JSON text for the helper's string-based
                // calls.
                val payload =
                    (arg?.get("payload"))?.let { JsonConverterFactory.getInstance().convertToJsonText(it) }
                this.result = result

                // Example: id "basket_confirm" parses the payload into BasketConfirmInputData and
                // loads payments. "confirm_service" passes the text on, possibly null, and any
                // other id does nothing further.
                if (type == "basket_confirm") {
                    val basketData = payHelper.jsonConverter
                        .convertToPojoModel(payload ?: return, BasketConfirmInputData::class.java)
                    if (basketData != null) {
                        payHelper.paymentsConfirm.loadPayments(basketData)
                    }
                } else if (type == "confirm_service") {
                    payHelper.handleServiceData(payload)
                }
            }
        }
    }

    override fun getActivityResultLaunchers(): List<IntentLauncher> {
        // The helper's list is cast to ArrayList and extended in place with serviceResult.
        val activityResultLaunchers = payHelper.getActivityResultLaunchers() as ArrayList<IntentLauncher>
        activityResultLaunchers.add(serviceResult)
        return activityResultLaunchers
    }

    /**
     * Answers the pending call with the returned intent's action extra, or null when the intent or
     * the extra is missing.
     */
    private val serviceResult = RedirectToNative.ServiceResultHolder {
        val intent = it.data
        result?.success(intent?.getStringExtra("action"))
        result = null
    }
}
