/*
 * Holds a header's title and type, fixed to empty strings at construction. It also holds an
 * untyped data payload and an optional DividerHeader, which both stay null because nothing here
 * assigns them.
 */
package ua.renlalix.ap24.beta.modules.salecenter.header.model;

public final class SaleCenterHeaderModel {

    public SaleCenterHeaderModel() {
        type = "";
        title = "";
    }

    private final String title;
    private Object data;
    private DividerHeader divider;
    private final String type;

    public final Object getData() {
        return data;
    }

    public final DividerHeader getDivider() {
        return divider;
    }

    public final String getTitle() {
        return title;
    }

    public final String getType() {
        return type;
    }
}
