/*
 * Records in ChannelManager which channel Flutter now shows and cancels that channel's
 * notifications.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.core.jsonconverter.JsonConverterFactory

class ChannelChangedEvent : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // Null arguments mean no channel is open, so the last id is cleared.
        if (arguments == null) {
            ChannelManager.lastChannelId = null
            return
        }

        // A non-string channelId becomes null, which also clears the last id and cancels nothing.
        val value = JsonConverterFactory.getInstance().getValueByKey(arguments, "channelId") as? String

        ChannelManager.run {
            lastChannelId = value
            if (!value.isNullOrEmpty()) {
                getNotificationManager().cancelNotificationsByChannel(value)
            }
        }
    }
}
