package ua.renlalix.ap24.beta.modules.myDocs.events;

import ua.renlalix.ap24.beta.apcore.Bus;

/**
 * The outcome of one document download by MyDocsService.
 */
public class FileDownloadEvent implements Bus.BusEvent {

    private final String fileName;
    private final boolean success;

    public FileDownloadEvent(String fileName, boolean success) {
        this.fileName = fileName;
        this.success = success;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isSuccess() {
        return success;
    }
}
