package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks for the information of a chat companion (by id). */
public class ChatInfoEvent implements Bus.BusEvent {
    private final String chatId;

    public ChatInfoEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
