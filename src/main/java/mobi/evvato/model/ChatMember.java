package mobi.evvato.model;

/** A member of a chat: a user's id, name and kind ("user" or "company"). */
public class ChatMember {
    private final String userId;
    private final String name;
    private final String type;

    public ChatMember(String userId, String name, String type) {
        this.userId = userId;
        this.name = name;
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
