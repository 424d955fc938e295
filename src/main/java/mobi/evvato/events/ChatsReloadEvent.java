package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks the messenger to reload all its chats. */
public class ChatsReloadEvent implements Bus.BusEvent {
}
