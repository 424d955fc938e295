package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Stores a value in the messenger's secure storage. */
public class StorageSetEvent implements Bus.BusEvent {
    private final String value;

    public StorageSetEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
