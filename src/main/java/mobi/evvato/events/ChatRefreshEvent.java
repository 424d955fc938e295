package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks the open chat to reload from the start. */
public class ChatRefreshEvent implements Bus.BusEvent {
}
