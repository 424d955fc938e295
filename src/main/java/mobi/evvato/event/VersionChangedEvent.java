package mobi.evvato.event;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The app's version changed since the messenger last ran. */
public class VersionChangedEvent implements Bus.BusEvent {
}
