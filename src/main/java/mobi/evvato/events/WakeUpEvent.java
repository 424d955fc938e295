package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Wakes the messenger's connection up. */
public class WakeUpEvent implements Bus.BusEvent {
}
