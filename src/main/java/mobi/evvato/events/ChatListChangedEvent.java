package mobi.evvato.events;

import mobi.evvato.model.ChatMessage;
import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * A message of the chat list was added or updated. A non-null oldId names the entry it replaces.
 */
public class ChatListChangedEvent implements Bus.BusEvent {
    private final ChatMessage message;
    private final String oldId;

    public ChatListChangedEvent(ChatMessage message, String oldId) {
        this.message = message;
        this.oldId = oldId;
    }

    public ChatMessage getMessage() {
        return message;
    }

    public String getOldId() {
        return oldId;
    }
}
