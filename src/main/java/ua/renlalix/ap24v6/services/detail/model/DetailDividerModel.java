package ua.renlalix.ap24v6.services.detail.model;

import ua.renlalix.ap24v6.shared.adapter.DetailViewType;

/**
 * Carries no data; only its view type tells it apart.
 */
public final class DetailDividerModel implements DetailModel {

    private final DetailViewType detailViewType = DetailViewType.DIVIDER;

    @Override
    public DetailViewType getDetailViewType() {
        return detailViewType;
    }
}
