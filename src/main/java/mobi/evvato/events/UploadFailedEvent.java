package mobi.evvato.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/** The result of a file upload ("upload_failed" when it failed). */
public class UploadFailedEvent implements Bus.BusEvent {
    private final String status;

    public UploadFailedEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
