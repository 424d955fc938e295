/*
 * Data-free list item whose only content is the fixed DIVIDER item type, set when the field is
 * initialised.
 */
package ua.renlalix.ap24v6.services.detail.model;

import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailDividerModel implements DetailModel {

    private final DetailItemType detailViewType = DetailItemType.DIVIDER;

    @Override
    public DetailItemType getDetailViewType() {
        return detailViewType;
    }
}
