package mobi.evvato.event;

import ua.renlalix.ap24.beta.apcore.Bus;

/** A chat was created on the server. */
public class ChatCreatedEvent implements Bus.BusEvent {
    private final String chatId;

    public ChatCreatedEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
