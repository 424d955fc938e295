// Stands in for an R8-merged class of the app: the receiver of the eSIM download's result broadcast.
package com.google.android.gms.common.api.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.euicc.EuiccManager
import ua.renlalix.flutter_esim.FlutterEsimPlugin

class A(private val plugin: FlutterEsimPlugin, private val euiccManager: EuiccManager) : BroadcastReceiver() {

    /**
     * A resolvable error asks the user through the system's resolution screen (request 1001, which the plugin
     * waits on) and the download's broadcast comes again; success or any other error answers the pending call.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (resultCode) {
            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR -> {
                val activity = plugin.activity
                if (activity == null) {
                    plugin.finishWithError("ACTIVITY_DETACHED", "No activity to resolve the eSIM download.", null)
                    return
                }
                try {
                    euiccManager.startResolutionActivity(activity, 1001, intent, plugin.pendingIntent)
                } catch (e: Exception) {
                    plugin.finishWithError("RESOLUTION_FAILED", e.message, null)
                }
            }
            EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK -> {
                plugin.unregisterReceiver()
                plugin.pendingResult?.success("eSIM has been installed.")
                plugin.pendingResult = null
                plugin.pendingIntent = null
            }
            else -> plugin.finishWithError(
                "DOWNLOAD_FAILED",
                "eSIM download failed, detailed code " +
                    intent.getIntExtra(EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0),
                null,
            )
        }
    }
}
