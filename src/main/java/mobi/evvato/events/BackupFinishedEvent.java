package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The wallet backup search has finished. */
public class BackupFinishedEvent implements Bus.BusEvent {
}
