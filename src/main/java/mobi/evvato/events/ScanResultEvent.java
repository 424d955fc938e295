package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The text of a scanned code. */
public class ScanResultEvent implements Bus.BusEvent {
    private final String result;

    public ScanResultEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
