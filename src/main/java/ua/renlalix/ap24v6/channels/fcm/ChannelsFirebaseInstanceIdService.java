/*
 * Handles a refreshed push token by logging it and passing it, along with this service and the
 * push manager's cache, to a helper object. Null or empty tokens are ignored.
 */
package ua.renlalix.ap24v6.channels.fcm;

import com.google.android.datatransport.runtime.i;

import ua.renlalix.ap24v6.channels.ChannelManager;
import ua.renlalix.ap24v6.channels.push.CommonPushHelper;
import ua.renlalix.core.logger.LoggerFactory;

public class ChannelsFirebaseInstanceIdService extends ChannelsFirebaseMessagingService {

    @Override
    public final void onNewToken(String token) {
        CommonPushHelper pushManager = ChannelManager.getPushManager();
        if (token != null && token.length() != 0) {
            LoggerFactory.getInstance().t(CommonPushHelper.class.getSimpleName()).i("Refreshed token: ".concat(token));
            // The helper is built fresh for each token.
            new i(this, pushManager.getCache()).F(token);
        }
    }
}
