package mobi.evvato.event;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The user's name is required before the messenger is used. */
public class NameRequiredEvent implements Bus.BusEvent {
}
