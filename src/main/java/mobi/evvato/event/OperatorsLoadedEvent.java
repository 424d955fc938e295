package mobi.evvato.event;

import java.util.List;

import mobi.evvato.model.ChatUser;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The operators were loaded. */
public class OperatorsLoadedEvent implements Bus.BusEvent {
    private final List<ChatUser> users;

    public OperatorsLoadedEvent(List<ChatUser> users) {
        this.users = users;
    }

    public List<ChatUser> getUsers() {
        return users;
    }
}
