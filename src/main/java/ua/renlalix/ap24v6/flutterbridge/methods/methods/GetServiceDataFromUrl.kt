/*
 * Parses a deep-link URL sent from Flutter and returns the service name and service data that
 * DeepLinkData's parser finds in it.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.net.Uri
import ua.renlalix.ap24v6.servicenavigation.DeepLinkData

internal class GetServiceDataFromUrl : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // Several inputs lead to a null reply rather than an error: arguments that are not a
        // HashMap, a missing or non-string "url" entry, or a parse that yields null.
        val map = arguments as? HashMap<*, *>

        val url = map?.get("url")
        val uri = (url as? String)?.let { Uri.parse(it) }
        val data = if (uri != null) DeepLinkData.parser.parseUri(uri) else null

        if (data != null) {
            val serviceMap = hashMapOf(
                "serviceId" to data.serviceName,
                "serviceData" to data.serviceData
            )

            result.success(
                serviceMap
            )
            return
        }
        result.success(null)
    }
}
