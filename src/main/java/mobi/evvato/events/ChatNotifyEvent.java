package mobi.evvato.events;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * Tells the server what the user is looking at: a kind ("pr" profile, "ch" chat), an action, an
 * id, extra data and the chat.
 */
public class ChatNotifyEvent implements Bus.BusEvent {
    private final String kind;
    private final String action;
    private final String id;
    private final JSONObject data;
    private final String chatId;

    public ChatNotifyEvent(String kind, String action, String id) {
        this(kind, action, id, null, null);
    }

    public ChatNotifyEvent(String kind, String action, String id, JSONObject data, String chatId) {
        this.kind = kind;
        this.action = action;
        this.id = id;
        this.data = data;
        this.chatId = chatId;
    }

    public String getKind() {
        return kind;
    }

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public JSONObject getData() {
        return data;
    }

    public String getChatId() {
        return chatId;
    }
}
