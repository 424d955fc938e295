package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks the open chat to reload its messages. */
public class ChatReloadEvent implements Bus.BusEvent {
}
