/*
 * Holds request parameters for one page of the archive: action is always set to "getArchive", and
 * size is "10" when only the page is given.
 */
package ua.renlalix.ap24.beta.modules.tickets.bus.archive.main.model;

public final class ArchiveBusTicketsRequestModel {
    private String action;
    private final String page;
    private final String size;

    public ArchiveBusTicketsRequestModel(String page) {
        this(page, "10");
    }

    public ArchiveBusTicketsRequestModel(String page, String size) {
        this.page = page;
        this.size = size;
        this.action = "getArchive";
    }

    public final String getSize() {
        return size;
    }
}
