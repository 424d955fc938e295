/*
 * Receives an analytics event from Flutter as a map, copies its string fields into a
 * DetailedAnalytic and passes it to AnalyticsProvider.detailedScreenEvent. Nothing is sent back
 * through the result.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.core.navigation.AnalyticsProvider
import ua.renlalix.core.navigation.DetailedAnalytic

class SendDetailedAnalytics : BaseBackgroundFlutterMethod() {
    override fun execute(param: Any?, result: FlutterMethodResult) {
        // The param must be a HashMap; any other type makes this cast throw.
        val argsMap = param as HashMap<*, *>
        val analytics = AnalyticsProvider
        // type, service and view are cast to non-null String, so a missing key or a non-string
        // value throws here; the six keys below may be absent and become null.
        val type = argsMap["type"] as String
        val service = argsMap["service"] as String
        val view = argsMap["view"] as String
        val action = argsMap["action"] as String?
        val element = argsMap["element"] as String?
        val sourceService = argsMap["sourceService"] as String?
        val sourceView = argsMap["sourceView"] as String?
        val payload = argsMap["payload"] as String?
        val screenType = argsMap["screenType"] as String?
        analytics.detailedScreenEvent(
            DetailedAnalytic(
                type = type,
                service = service,
                view = view,
                action = action,
                element = element,
                sourceService = sourceService,
                sourceView = sourceView,
                payload = payload,
                screenType = screenType
            )
        )
    }
}
