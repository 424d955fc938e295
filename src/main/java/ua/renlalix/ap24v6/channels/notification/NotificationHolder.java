package ua.renlalix.ap24v6.channels.notification;

import androidx.core.app.B;
import androidx.core.app.p;

/**
 * Keeps the id, tag, builder and style of one notification together.
 */
public final class NotificationHolder {
    public int notificationId;
    public p builder;
    public B style;
    public String tag;
}
