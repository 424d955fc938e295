package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** A contact's status changed. */
public class ContactsUpdateEvent implements Bus.BusEvent {
    private final String userId;
    private final String status;

    public ContactsUpdateEvent(String userId, String status) {
        this.userId = userId;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }
}
