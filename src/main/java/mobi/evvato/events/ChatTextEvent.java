package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** A text to send in a chat. */
public class ChatTextEvent implements Bus.BusEvent {
    private final String chatId;
    private final String text;

    public ChatTextEvent(String chatId, String text) {
        this.chatId = chatId;
        this.text = text;
    }

    public String getChatId() {
        return chatId;
    }

    public String getText() {
        return text;
    }
}
