package ua.renlalix.ap24v6.intents

import android.app.Activity
import android.content.Intent
import ua.renlalix.ap24v6.main.DeeplinkActivity

/**
 * Intents from outside the app that the main screen hands on: the launcher shortcuts (transfer,
 * mobile payment, QR scanner). DeeplinkActivity turns each into its service link and routes it.
 */
object IntentHandler {
    private val shortcutActions = setOf("OPEN_P2P_ACTION", "OPEN_MOBIPAY_ACTION", "OPEN_QR_ACTION")

    @JvmStatic
    fun canHandle(intent: Intent?): Boolean = intent?.action in shortcutActions

    @JvmStatic
    fun handle(activity: Activity, intent: Intent?) {
        val action = intent?.action ?: return
        activity.startActivity(Intent(activity, DeeplinkActivity::class.java).setAction(action))
    }
}
