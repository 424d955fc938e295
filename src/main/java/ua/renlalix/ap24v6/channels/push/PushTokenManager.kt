package ua.renlalix.ap24v6.channels.push

import com.google.android.datatransport.runtime.i
import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.ap24v6.channels.ChannelManager
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory

/**
 * Registers the device for pushes: fetches the push token and hands it to the token sync, which
 * sends it to the channels server.
 */
class PushTokenManager(
    private val pushSync: i = i(W3.a(), ChannelManager.getPushManager().getConfig())
) {
    val logger: Logger = LoggerFactory.getInstance()

    fun initPush() {
        logger.d("PushTokenSync: init, ${ChannelManager.getPushManager().getDescription()}")
        pushSync.F(null)
    }
}
