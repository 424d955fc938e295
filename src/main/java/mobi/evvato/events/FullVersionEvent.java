package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The messenger's full version was switched on or off. */
public class FullVersionEvent implements Bus.BusEvent {
    private final boolean fullVersion;

    public FullVersionEvent(boolean fullVersion) {
        this.fullVersion = fullVersion;
    }

    public boolean isFullVersion() {
        return fullVersion;
    }
}
