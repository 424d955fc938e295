package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** A chat was opened on the server. */
public class ChatOpenedEvent implements Bus.BusEvent {
    private final String chatId;

    public ChatOpenedEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
