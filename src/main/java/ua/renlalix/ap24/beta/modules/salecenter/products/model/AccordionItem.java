/*
 * Expandable entry with a title and description fixed to "" at construction. Its isExpand flag
 * starts false and changes only through setExpand.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.model;

public final class AccordionItem {

    public AccordionItem() {
        title = "";
        description = "";
    }

    private final String title;
    private final String description;
    private boolean isExpand;

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isExpand() {
        return isExpand;
    }

    public final void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
