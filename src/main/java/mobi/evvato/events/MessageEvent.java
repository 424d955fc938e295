package mobi.evvato.events;

import mobi.evvato.model.ChatMessage;
import ua.renlalix.ap24.beta.apcore.Bus;

/** A message event for the open chat. */
public class MessageEvent implements Bus.BusEvent {
    private final ChatMessage message;

    public MessageEvent(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
