package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The profile's status as the server reports it. */
public class ProfileStatusEvent implements Bus.BusEvent {
    private final String status;

    public ProfileStatusEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
