/*
 * Posts the unread count from Flutter to ChannelManager.channelsLiveData. postValue allows this to
 * run off the main thread, and a missing unread key posts null.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.utils.toInOrZero

class ChannelsEventOperatorsCounterChanged : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        arguments ?: return

        val unreadValue = JsonConverterFactory.getInstance().getValueByKey(arguments, "unread")
            ?.let { it.toString().toInOrZero() }

        ChannelManager.channelsLiveData.postValue(unreadValue)
    }
}
