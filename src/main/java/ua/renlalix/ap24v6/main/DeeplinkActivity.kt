/*
 * Receives deeplink and push intents, maps three custom actions to fixed link data, and then in
 * handleIntent both acknowledges a read push message, when the intent carries one, and routes the
 * link. A link goes to Flutter as a JSON payload with a DeeplinkNavigationHandler callback only
 * when a current screen is recorded and passes the checks below; otherwise FlutterLauncher starts
 * from the intent. The activity finishes right after handling in both onCreate and onNewIntent, so
 * it does not stay in the back stack. The NfcDelegate receives create, new-intent, pause and
 * resume events.
 */
package ua.renlalix.ap24v6.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import aws.sdk.kotlin.runtime.auth.credentials.C

import com.google.android.gms.internal.mlkit_vision_common.W3

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import ua.renlalix.ap24v6.SwitchConsumer
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.channels.ack.AckMessageBean
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.main.delegates.NfcDelegate
import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.reauth.ReAuthActivity
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory

/**
 * Transparent entry point for deeplinks and push notification intents.
 * Either hands the link to Flutter or starts the launcher directly.
 */
open class DeeplinkActivity : FragmentActivity() {

    val delegate = NfcDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(this, savedInstanceState)

        // Only these three actions rewrite the intent data, and this must happen before
        // handleIntent reads intent.data; any other action keeps its data as delivered.
        intent?.let { intent ->
            when (intent.action) {
                "OPEN_P2P_ACTION" -> intent.data = Uri.parse("https://www.mobilebank.example/rd2/transfer_to_card/")
                "OPEN_MOBIPAY_ACTION" -> intent.data = Uri.parse("https://www.mobilebank.example/rd2/pay_mob/")
                "OPEN_QR_ACTION" -> intent.data = Uri.parse("https://www.mobilebank.example/rd2/qr_scanner/")
            }
        }

        handleIntent(intent)

        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The NFC delegate sees the new intent before routing, since handleIntent may start
        // another activity and finish() follows right after.
        delegate.processIntent(intent)
        handleIntent(intent)
        finish()
    }

    fun handleIntent(intent: Intent) {
        val askReadDataJson = intent.getStringExtra("askReadData")
        // A missing or empty extra skips the acknowledgement, and a parse that yields null skips
        // it too.
        if (!askReadDataJson.isNullOrEmpty()) {
            val ackMessageBean = JsonConverterFactory.getInstance().convertToPojoModel(
                askReadDataJson,
                AckMessageBean::class.java
            )
            if (ackMessageBean != null) {
                // The acknowledgement runs on the io scheduler and its result is observed on the
                // main thread; the empty error callback in subscribe keeps a failure from reaching
                // RxJava's global error handler.
                val pushHelper = ChannelManager.getPushManager()
                // report the push message as read
                ServiceLocator.getCache().ackRead(ackMessageBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(
                        SwitchConsumer(
                            aws.sdk.kotlin.runtime.auth.credentials.internal.sso.serde.b(pushHelper, ackMessageBean),
                            16
                        )
                    )
                    .subscribe({}, {})
            }
        }

        val currentScreen = W3.a().activityTracker.currentScreen

        // A null current screen, or one that fails either check, falls through to the launcher
        // branch.
        if (currentScreen != null && !currentScreen.a_3 && currentScreen.b != ReAuthActivity::class.java) {
            val data = intent.data
            // Without data there is no link to pass on, so the launcher takes the intent as is.
            if (data == null) {
                FlutterLauncher.startFromIntent(this, intent)
                return
            }

            val service = data.toString()
            val navigationHandler = DeeplinkNavigationHandler(currentScreen, this, intent)
            LoggerFactory.getInstance().i("Service $service redirected to Flutter")

            // The action comes from getIntent(), the intent that launched this activity, while the
            // link comes from the intent being handled.
            val action = getIntent()?.action
            // For example, ACTION_VIEW with a link gives true, while OPEN_QR_ACTION with its
            // rewritten data gives false.
            val isExternal = (action == Intent.ACTION_VIEW && service.isNotEmpty())
            val jsonString = JSONObject().apply {
                put("isExternalDeeplink", isExternal)
                put("uri", service)
            }.toString()

            P24FlutterEngine.addCallMethodAfterInitialization(C(11, jsonString, navigationHandler))
        } else {
            FlutterLauncher.startFromIntent(this, intent)
        }
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }
}
