package ua.renlalix.channels.fcm;

/**
 * The kinds of push listeners that {@link FcmEventsDispatcher} holds.
 */
public final class NotificationBus {

    private NotificationBus() {
    }

    /**
     * A screen waiting for an achievement push while it is shown.
     */
    public interface AchNotificationListener {
    }
}
