package mobi.evvato.events;

import mobi.evvato.model.ChatMessage;
import ua.renlalix.ap24.beta.apcore.Bus;

/** A new message to send. */
public class NewMessageEvent implements Bus.BusEvent {
    private final ChatMessage message;

    public NewMessageEvent(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
