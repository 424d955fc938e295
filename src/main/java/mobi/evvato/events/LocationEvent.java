package mobi.evvato.events;

import mobi.evvato.model.ChatMessage;
import ua.renlalix.ap24.beta.apcore.Bus;

/** A location message to send. */
public class LocationEvent implements Bus.BusEvent {
    private final ChatMessage message;

    public LocationEvent(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
