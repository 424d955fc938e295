/*
 * Header item for a recycler list that holds one title; getType returns ItemType.HEADER for every
 * instance, whatever the title.
 */
package ua.renlalix.ap24.beta.modules.biplan3.models;

import ua.renlalix.ap24.beta.ui.recycler.items.RecyclerItem;

public final class DetailedTemplateHeaderModel implements RecyclerItem {
    private final String title;

    public DetailedTemplateHeaderModel(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public RecyclerItem.ItemType getType() {
        return RecyclerItem.ItemType.HEADER;
    }
}
