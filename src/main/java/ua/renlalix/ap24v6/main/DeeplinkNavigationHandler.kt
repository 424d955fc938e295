/*
 * Callback run with a started flag, a service name and optional service data. When started is
 * true, it opens the service through FlutterLauncher, passing a null transition type only when the
 * captured screen class is FlutterMainActivity. When started is false, it acts only if
 * NavigationCache holds a pending result for the service.
 */
package ua.renlalix.ap24v6.main

import android.content.Intent

import androidx.appcompat.app.N

import ua.renlalix.ap24v6.main.launchers.FlutterLauncher
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData
import ua.renlalix.core.navigation.NavMapKey
import ua.renlalix.core.navigation.NavigationCache

/**
 * Opens the service resolved for a deeplink, either in Flutter or in [ServicesActivity].
 */
class DeeplinkNavigationHandler(
    private val currentScreen: N?,
    private val activity: DeeplinkActivity,
    private val intent: Intent
) : (Boolean, String, String?) -> Unit {

    override fun invoke(started: Boolean, service: String, serviceData: String?) {
        if (started) {
            // A null currentScreen takes the else branch and the launcher's default animation.
            if (currentScreen?.b == FlutterMainActivity::class.java) {
                FlutterLauncher.startServiceWithAnimation(
                    activity,
                    service,
                    serviceData,
                    transitionType = null
                )
            } else {
                FlutterLauncher.startServiceWithAnimation(activity, service, serviceData)
            }
        } else if (NavigationCache.pendingResults.containsKey(NavMapKey(service))) {
            // send_qr restarts the launcher from the original intent instead of opening
            // ServicesActivity.
            if (service == "send_qr") {
                FlutterLauncher.startFromIntent(activity, intent)
            } else {
                activity.startActivityForResult(
                    Intent(activity, ServicesActivity::class.java).apply {
                        putExtra("deepLinkDataKey", DeepLinkData(service, serviceData))
                    },
                    134434
                )
            }
        }
    }
}
