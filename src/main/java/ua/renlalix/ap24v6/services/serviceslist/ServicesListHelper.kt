package ua.renlalix.ap24v6.services.serviceslist

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import ua.renlalix.ap24.beta.ServiceId
import ua.renlalix.ap24v6.flutterbridge.FlutterViewActivity
import ua.renlalix.ap24v6.main.ServicesActivity
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData

/**
 * Opens a service of the app by its [ServiceId]: the service's name and data go to
 * ServicesActivity as a deep link, as the Flutter redirects do. A switched-off service shows its
 * message instead. With isClearStack the screens above an open ServicesActivity are closed.
 */
object ServicesListHelper {

    fun openService(activity: Activity, serviceId: ServiceId, data: String?, isClearStack: Boolean = false) {
        if (!serviceId.isEnable) {
            serviceId.disableStateOnClickMessage?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
            return
        }
        val intent = Intent(activity, ServicesActivity::class.java)
            .putExtra("deepLinkDataKey", DeepLinkData(serviceId.name, data))
        if (isClearStack) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    /** The help chat, as the home screen opens it. */
    fun openHelp(activity: Activity?) {
        activity?.let { FlutterViewActivity.openChannelsChat(it, "channel:help", "help") }
    }

    /** The services list's name for [openService]. */
    fun open(activity: Activity, serviceId: ServiceId, data: String?, isClearStack: Boolean = false) =
        openService(activity, serviceId, data, isClearStack)
}

/** The name the statements and limit screens use for [ServicesListHelper]. */
typealias ServiceNavigator = ServicesListHelper
