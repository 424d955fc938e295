package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.core.navigation.AnalyticsProvider

/** A screen event of a Flutter service: its service, view, element and event type. */
class SendAnalyticsRequest : BaseBackgroundFlutterMethod() {
    override fun execute(argument: Any?, result: FlutterMethodResult) {
        val args = argument as? Map<*, *> ?: return
        AnalyticsProvider.screenEvent(
            args["service"] as String?,
            args["view"] as String?,
            args["element"] as String?,
            args["type"] as String?
        )
    }
}
