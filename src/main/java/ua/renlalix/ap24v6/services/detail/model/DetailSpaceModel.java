/*
 * Holds a vertical spacing int for a SPACE row; the value is stored as given, so zero or negative
 * amounts pass through unchecked.
 */
package ua.renlalix.ap24v6.services.detail.model;

import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailSpaceModel implements DetailModel {

    private final int spaceVertical;

    private final DetailItemType detailViewType;

    public DetailSpaceModel(int spaceVertical) {
        this.spaceVertical = spaceVertical;
        this.detailViewType = DetailItemType.SPACE;
    }

    @Override
    public DetailItemType getDetailViewType() {
        return this.detailViewType;
    }

    public final int getSpaceVertical() {
        return this.spaceVertical;
    }
}
