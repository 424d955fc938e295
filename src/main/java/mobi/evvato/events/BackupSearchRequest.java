package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** Asks for a search of the wallet backup. */
public class BackupSearchRequest implements Bus.BusEvent {
}
