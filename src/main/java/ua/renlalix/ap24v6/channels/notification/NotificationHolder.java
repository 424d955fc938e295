/*
 * Mutable bundle keeping one notification's id, tag, builder and messaging style together.
 */
package ua.renlalix.ap24v6.channels.notification;

import androidx.core.app.NotificationCompat;

public final class NotificationHolder {
    public int notificationId;
    public NotificationCompat.Builder builder;
    public NotificationCompat.MessagingStyle style;
    public String tag;
}
