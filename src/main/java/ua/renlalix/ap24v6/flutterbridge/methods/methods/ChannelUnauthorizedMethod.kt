/*
 * UI-side method that does nothing when the delegate has no activity. Otherwise its only effect is
 * referencing ChannelManager.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.ap24v6.flutterbridge.P24ActivityDelegate

class ChannelUnauthorizedMethod : BaseUiFlutterMethod() {
    override fun execute(
        operationId: String,
        arguments: Any?,
        result: FlutterMethodResult,
        activityDelegate: P24ActivityDelegate
    ) {
        if (activityDelegate.activity != null) {
            // Only makes sure the channel manager object is initialized
            ChannelManager
        }
    }
}
