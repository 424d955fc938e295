package ua.renlalix.ap24.beta.apcore;

import java.util.ArrayList;
import java.util.List;

/**
 * Event bus of the older screens. A subscriber registers for events by the simple class name of
 * the event; a posted event reaches every subscriber registered for its class name.
 */
public class Bus {

    /** An event that can be posted on the bus. */
    public interface BusEvent {
    }

    public interface Subscriber {
        void onEvent(BusEvent event);
    }

    private static final Bus instance = new Bus();

    private final List<Subscriber> subscribers = new ArrayList<>();
    private final List<String> eventNames = new ArrayList<>();

    public static Bus getInstance() {
        return instance;
    }

    public synchronized void register(Subscriber subscriber, String eventName) {
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i) == subscriber && eventNames.get(i).equals(eventName)) return;
        }
        subscribers.add(subscriber);
        eventNames.add(eventName);
    }

    public void subscribe(Subscriber subscriber, String eventName) {
        register(subscriber, eventName);
    }

    public synchronized void unregister(Subscriber subscriber) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i) == subscriber) {
                subscribers.remove(i);
                eventNames.remove(i);
            }
        }
    }

    public void unsubscribe(Subscriber subscriber) {
        unregister(subscriber);
    }

    /** Whether a subscriber of the given simple class name is registered. */
    public synchronized boolean hasSubscriber(String subscriberName) {
        for (Subscriber subscriber : subscribers) {
            if (subscriber.getClass().getSimpleName().equals(subscriberName)) return true;
        }
        return false;
    }

    public void post(BusEvent event) {
        List<Subscriber> targets = new ArrayList<>();
        synchronized (this) {
            String name = event.getClass().getSimpleName();
            for (int i = 0; i < subscribers.size(); i++) {
                if (eventNames.get(i).equals(name)) targets.add(subscribers.get(i));
            }
        }
        for (Subscriber subscriber : targets) {
            subscriber.onEvent(event);
        }
    }
}
