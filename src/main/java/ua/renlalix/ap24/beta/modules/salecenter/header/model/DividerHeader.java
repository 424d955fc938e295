/*
 * Holds a divider's type and text, both fixed to empty strings by the constructor and unchanged
 * afterwards, since no method here assigns them.
 */
package ua.renlalix.ap24.beta.modules.salecenter.header.model;

public final class DividerHeader {

    public DividerHeader() {
        type = "";
        text = "";
    }

    private final String type;
    private final String text;

    public final String getText() {
        return text;
    }

    public final String getType() {
        return type;
    }
}
