package ua.renlalix.channels.fcm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the listeners of the shown screens that wait for pushes; a screen registers while it is
 * resumed and unregisters when paused.
 */
public final class FcmEventsDispatcher {

    private static final List<NotificationBus.AchNotificationListener> achListeners =
            new CopyOnWriteArrayList<>();

    private FcmEventsDispatcher() {
    }

    public static void register(NotificationBus.AchNotificationListener listener) {
        if (!achListeners.contains(listener)) {
            achListeners.add(listener);
        }
    }

    public static void unregister(NotificationBus.AchNotificationListener listener) {
        achListeners.remove(listener);
    }
}
