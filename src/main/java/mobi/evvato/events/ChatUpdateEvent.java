package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The open chat's data changed. */
public class ChatUpdateEvent implements Bus.BusEvent {
}
