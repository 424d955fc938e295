/*
 * Carries a ButtonsState for an action row; the item type is fixed to ACTION in the constructor
 * and reported by getDetailViewType, while the state is kept as given, null included.
 */
package ua.renlalix.ap24v6.services.detail.model;

import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailActionModel implements DetailModel {

    private final ButtonsState buttonsState;

    private final DetailItemType detailViewType;

    public DetailActionModel(ButtonsState buttonsState) {
        this.buttonsState = buttonsState;
        this.detailViewType = DetailItemType.ACTION;
    }

    public final ButtonsState getButtonsState() {
        return buttonsState;
    }

    @Override
    public DetailItemType getDetailViewType() {
        return detailViewType;
    }
}
