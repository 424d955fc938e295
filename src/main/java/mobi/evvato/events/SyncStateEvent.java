package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The messenger's sync state changed. */
public class SyncStateEvent implements Bus.BusEvent {
}
