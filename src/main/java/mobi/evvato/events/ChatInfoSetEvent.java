package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks to store the information of a chat. */
public class ChatInfoSetEvent implements Bus.BusEvent {
    private final String chatId;

    public ChatInfoSetEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
