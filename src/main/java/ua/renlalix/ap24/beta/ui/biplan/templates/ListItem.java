package ua.renlalix.ap24.beta.ui.biplan.templates;

/**
 * A row of the bill-payment templates list: a header or a group of templates.
 */
public interface ListItem {

    enum Type {
        HEADER,
        TEMPLATE
    }

    Type getType();
}
