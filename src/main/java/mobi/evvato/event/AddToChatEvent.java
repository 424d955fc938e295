package mobi.evvato.event;

import java.util.List;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks to add users to a chat. */
public class AddToChatEvent implements Bus.BusEvent {
    private final String chatId;
    private final List<String> userIds;

    public AddToChatEvent(String chatId, List<String> userIds) {
        this.chatId = chatId;
        this.userIds = userIds;
    }

    public String getChatId() {
        return chatId;
    }

    public List<String> getUserIds() {
        return userIds;
    }
}
