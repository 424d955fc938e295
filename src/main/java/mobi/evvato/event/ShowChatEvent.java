package mobi.evvato.event;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks the drawer to show the chats page. */
public class ShowChatEvent implements Bus.BusEvent {
}
