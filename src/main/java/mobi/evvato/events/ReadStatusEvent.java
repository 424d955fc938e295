package mobi.evvato.events;

import mobi.evvato.model.ChatMessage;
import ua.renlalix.ap24.beta.apcore.Bus;

/** Reports that a message was read. */
public class ReadStatusEvent implements Bus.BusEvent {
    private final ChatMessage message;

    public ReadStatusEvent(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
