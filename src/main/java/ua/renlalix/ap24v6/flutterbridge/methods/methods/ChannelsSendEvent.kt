/*
 * Forwards the whole Flutter argument, serialized again as JSON text, to the SIP manager's message
 * queue.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.core.jsonconverter.JsonConverterFactory

class ChannelsSendEvent : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // Only a boolean true under showLocalNotification asks for a local notification. A string
        // "true" does not equal true.
        val showNotification = arguments != null && JsonConverterFactory.getInstance().getValueByKey(arguments, "showLocalNotification") == true
        arguments ?: return
        val text = JsonConverterFactory.getInstance().convertToJsonText(arguments)
        ChannelManager.sipManager.value.enqueueMessage(text, showNotification)
    }
}
