package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks for the information of a chat companion (by id). */
public class ChatInfoEvent implements Bus.BusEvent {
    private final String companionId;

    public ChatInfoEvent(String companionId) {
        this.companionId = companionId;
    }

    public String getCompanionId() {
        return companionId;
    }
}
