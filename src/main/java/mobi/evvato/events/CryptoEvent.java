package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Encryption of a chat was switched on or off. */
public class CryptoEvent implements Bus.BusEvent {
    private final String chatId;
    private final boolean enabled;

    public CryptoEvent(String chatId, boolean enabled) {
        this.chatId = chatId;
        this.enabled = enabled;
    }

    public String getChatId() {
        return chatId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
