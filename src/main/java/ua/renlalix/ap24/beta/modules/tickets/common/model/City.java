package ua.renlalix.ap24.beta.modules.tickets.common.model;

import java.io.Serializable;

/**
 * A station or city picked in the ticket search: its id (the code the search requests send),
 * title and subtitle.
 */
public class City implements Serializable {

    private final String id;
    private final String title;
    private final String subtitle;

    public City(String id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
