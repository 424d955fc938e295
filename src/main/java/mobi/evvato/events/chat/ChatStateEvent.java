package mobi.evvato.events.chat;

import ua.renlalix.ap24.beta.apcore.Bus;

/** A chat's state changed (a companion typing, online or away). */
public class ChatStateEvent implements Bus.BusEvent {
    private final String chatId;
    private final String state;

    public ChatStateEvent(String chatId, String state) {
        this.chatId = chatId;
        this.state = state;
    }

    public String getChatId() {
        return chatId;
    }

    public String getState() {
        return state;
    }
}
