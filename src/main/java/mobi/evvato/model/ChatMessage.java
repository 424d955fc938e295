package mobi.evvato.model;

import org.json.JSONObject;

/**
 * One message of a chat: who sent it where and when, its type, its data and its delivery status
 * (0 new, 3 read).
 */
public class ChatMessage {
    private String id;
    private String chatId;
    private String type;
    private String from;
    private long time;
    private JSONObject data = new JSONObject();
    private String filePath;
    private boolean onlyForOperators;
    private int status;

    public String getMessageId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isOnlyForOperators() {
        return onlyForOperators;
    }

    public void setOnlyForOperators(boolean onlyForOperators) {
        this.onlyForOperators = onlyForOperators;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "ChatMessage{id=" + id + ", chatId=" + chatId + ", type=" + type + ", from=" + from
                + ", status=" + status + "}";
    }
}
