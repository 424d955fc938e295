package mobi.evvato.events;

import mobi.evvato.model.ChatMessage;
import ua.renlalix.ap24.beta.apcore.Bus;

/** A message arrived for a chat. */
public class ContactsChangedEvent implements Bus.BusEvent {
    private final ChatMessage message;

    public ContactsChangedEvent(ChatMessage message) {
        this.message = message;
    }

    public ChatMessage getMessage() {
        return message;
    }
}
