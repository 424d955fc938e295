package mobi.evvato.model;

/** A text to send to the chat, with the name of the one it is written for. */
public class MessageRequest {
    private final String text;
    private final String name;

    public MessageRequest(String text, String name) {
        this.text = text;
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }
}
