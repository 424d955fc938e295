package mobi.evvato.event;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks the messenger to check its connection. */
public class ConnectionCheckEvent implements Bus.BusEvent {
}
