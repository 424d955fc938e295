package mobi.evvato.events;

import mobi.evvato.model.ChatMessage;
import ua.renlalix.ap24.beta.apcore.Bus;

/** A message was saved (or its saving failed). */
public class MessageSavedEvent implements Bus.BusEvent {
    private final ChatMessage message;
    private final boolean saved;

    public MessageSavedEvent(ChatMessage message, boolean saved) {
        this.message = message;
        this.saved = saved;
    }

    public ChatMessage getMessage() {
        return message;
    }

    public boolean isSaved() {
        return saved;
    }
}
