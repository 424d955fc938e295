package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds

import android.content.Intent

/**
 * Tells an intent that opens the EDS (key signing) service: its action is OPEN_EDS_ACTION, and its
 * "payload" extra goes to the service.
 */
object EdsLinkChecker {
    const val OPEN_EDS_ACTION = "OPEN_EDS_ACTION"

    @JvmStatic
    fun isEdsLink(intent: Intent?): Boolean = intent?.action == OPEN_EDS_ACTION
}

fun isEdsIntent(intent: Intent?): Boolean = EdsLinkChecker.isEdsLink(intent)
