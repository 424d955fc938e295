package mobi.evvato.tool;

import android.app.NotificationManager;
import android.content.Context;

/** The messenger's notifications: one per chat, tagged with the chat id. */
public class Notificator {

    private static Notificator instance;

    private final NotificationManager manager;

    private Notificator(Context context) {
        manager = (NotificationManager) context.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized Notificator getInstance(Context context) {
        if (instance == null) {
            instance = new Notificator(context);
        }
        return instance;
    }

    /** Removes the notification of the chat. */
    public void removeNotifications(String chatId) {
        if (manager != null && chatId != null) {
            manager.cancel(chatId, chatId.hashCode());
        }
    }
}
