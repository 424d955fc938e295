/*
 * Turns a parsed incoming message into a user notification. It acts as a command handler whose
 * behaviour is fixed by the kind passed at construction. The framework first asks getPojoClass
 * which bean type to parse into, then hands the parsed bean to processPojo, so both methods must
 * agree on the kind-to-bean mapping. Both branches end in showNotification, and only the text
 * branch then posts further work to the main thread.
 */
package ua.renlalix.ap24v6.channels.dataparser.msg.commands;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tekartik.sqflite.c;

import org.json.JSONObject;

import ua.renlalix.ap24v6.channels.ChannelManager;
import ua.renlalix.ap24v6.channels.dataparser.CommandHandler;
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.BaseReadableMessageBean;
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageTextBean;
import ua.renlalix.ap24v6.channels.dataparser.msg.beans.MessageViewFormBean;
import ua.renlalix.ap24v6.channels.notification.NotificationHelper;
import ua.renlalix.ap24v6.sessiondata.SessionData;

public final class MessageNotificationCommand extends CommandHandler {

    // 0 handles text messages, any other value handles view-form messages
    public final int kind;

    public MessageNotificationCommand(int kind) {
        this.kind = kind;
    }

    @Override
    public final Class getPojoClass() {
        switch (kind) {
            case 0:
                return MessageTextBean.class;
            default:
                return MessageViewFormBean.class;
        }
    }

    @Override
    public final void processPojo(String channelId, Object pojo, boolean isParentActive, JSONObject msg) {
        switch (kind) {
            case 0:
                MessageTextBean message = (MessageTextBean) pojo;
                showNotification(channelId, message, isParentActive, msg);
                // Runs on the main looper after showNotification returns, not on the calling
                // thread.
                new Handler(Looper.getMainLooper()).post(new c(message, 8));
                return;
            default:
                MessageViewFormBean messageViewForm = (MessageViewFormBean) pojo;
                showNotification(channelId, messageViewForm, isParentActive, msg);
                return;
        }
    }

    public final void showNotification(String channelId, BaseReadableMessageBean message, boolean isParentActive, JSONObject msg) {
        // Notifies only when no channel id is given and the parent is active; any other
        // combination returns without effect.
        if (channelId == null && isParentActive) {
            NotificationHelper notificationHelper = ChannelManager.getNotificationManager();
            // Silent messages sent by the current user produce no notification
            if (message.isSilent()) {
                // A silent message from another user still notifies. TextUtils.equals treats two
                // nulls as equal, so a missing session user id together with a missing sender id
                // also suppresses it.
                if (TextUtils.equals(SessionData.getSessionPrefs().getUserId(), message.getUser().getId())) {
                    return;
                }
            }
            // optString gives an empty string, not null, for an absent key, so the helper always
            // gets non-null action and data.
            String action = msg.optString("action");
            String data = msg.optString("data");
            notificationHelper.showMessageNotification(message, SessionData.getSessionPrefs().getUserId(), action, data, true);
        }
    }
}
