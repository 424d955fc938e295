package mobi.evvato.event;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks the drawer to show the contacts page. */
public class ShowContactsEvent implements Bus.BusEvent {
}
