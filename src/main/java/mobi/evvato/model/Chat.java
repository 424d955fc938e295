package mobi.evvato.model;

/**
 * A chat: its id and name; a private chat is one with a single companion.
 */
public class Chat {
    private final String chatId;
    private final String name;
    private final String companionId;

    public Chat(String chatId, String name, String companionId) {
        this.chatId = chatId;
        this.name = name;
        this.companionId = companionId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getName() {
        return name;
    }

    /** The other user of a private chat, null for a group chat. */
    public String getCompanionId() {
        return companionId;
    }

    public boolean isPrivate() {
        return companionId != null;
    }
}
