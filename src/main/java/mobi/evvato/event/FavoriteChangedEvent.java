package mobi.evvato.event;

import ua.renlalix.ap24.beta.apcore.Bus;

/** A user was added to or removed from the favorites. */
public class FavoriteChangedEvent implements Bus.BusEvent {
    private final String userId;

    public FavoriteChangedEvent(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
