package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks for the information of a chat. */
public class ChatInfoEvent2 implements Bus.BusEvent {
    private final String chatId;

    public ChatInfoEvent2(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
