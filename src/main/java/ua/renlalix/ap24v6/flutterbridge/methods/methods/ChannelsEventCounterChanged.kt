/*
 * Handles a channel counter event from Flutter. It reads unread, alias, companyId and isOperator
 * from the arguments and registers the channel entry with ChannelManager.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.utils.toInOrZero

class ChannelsEventCounterChanged : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        arguments ?: return

        val unreadCount = JsonConverterFactory.getInstance().getValueByKey(arguments, "unread")
            ?.let { it.toString().toInOrZero() }

        val channelAlias = JsonConverterFactory.getInstance().getValueByKey(arguments, "alias")?.toString()
        // A missing companyId becomes an empty string, and a missing or non-boolean isOperator
        // becomes false.
        val companyId = JsonConverterFactory.getInstance().getValueByKey(arguments, "companyId")?.toString() ?: ""
        val isOperator = JsonConverterFactory.getInstance().getValueByKey(arguments, "isOperator") as? Boolean
            ?: false

        // Both unread and alias must be present. If either is missing, the event is dropped
        // without touching ChannelManager.
        if (unreadCount == null || channelAlias == null) return

        with(ChannelManager) {
            addChannelEntry(channelAlias, companyId, isOperator)
        }
    }
}
