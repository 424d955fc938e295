package ua.renlalix.ap24v6.services.detail.model;

import ua.renlalix.ap24v6.shared.adapter.DetailViewType;

public final class DetailActionModel implements DetailModel {

    private final ButtonsState buttonsState;

    private final DetailViewType detailViewType;

    /**
     * The view type is always ACTION, whatever buttonsState holds.
     */
    public DetailActionModel(ButtonsState buttonsState) {
        this.buttonsState = buttonsState;
        this.detailViewType = DetailViewType.ACTION;
    }

    public final ButtonsState getButtonsState() {
        return buttonsState;
    }

    @Override
    public DetailViewType getDetailViewType() {
        return detailViewType;
    }
}
