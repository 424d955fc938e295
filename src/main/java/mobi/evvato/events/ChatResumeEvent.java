package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** A chat is to be reloaded. */
public class ChatResumeEvent implements Bus.BusEvent {
    private final String chatId;

    public ChatResumeEvent(String chatId) {
        this.chatId = chatId;
    }

    public String getChatId() {
        return chatId;
    }
}
