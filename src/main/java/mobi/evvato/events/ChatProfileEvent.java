package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Sends a chat's profile: name, image bytes in the given format, description. */
public class ChatProfileEvent implements Bus.BusEvent {
    private final String name;
    private final byte[] image;
    private final String info;
    private final String format;
    private final String chatId;

    public ChatProfileEvent(String name, byte[] image, String info, String format, String chatId) {
        this.name = name;
        this.image = image;
        this.info = info;
        this.format = format;
        this.chatId = chatId;
    }

    public String getName() {
        return name;
    }

    public byte[] getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }

    public String getFormat() {
        return format;
    }

    public String getChatId() {
        return chatId;
    }
}
