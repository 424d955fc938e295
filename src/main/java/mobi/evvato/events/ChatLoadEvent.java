package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The messages of a chat were loaded. */
public class ChatLoadEvent implements Bus.BusEvent {
    private final String chatId;

    public ChatLoadEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
