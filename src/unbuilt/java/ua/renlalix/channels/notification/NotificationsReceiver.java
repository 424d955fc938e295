/*
 * Forwards broadcasts whose action equals MessageNotifier.ACTION to the injected MessageNotifier
 * and ignores all others. The no-argument constructor fills the field from the application
 * component, so injection is done before onReceive runs.
 */
package ua.renlalix.channels.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import javax.inject.Inject;

import lib.base.app.ChannelsApp;

public class NotificationsReceiver extends BroadcastReceiver {

    @Inject
    MessageNotifier handler;

    public NotificationsReceiver() {
        ChannelsApp.getInstance().getComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(intent.getAction(), MessageNotifier.ACTION)) {
            handler.handle(intent);
        }
    }

}
