/*
 * Holds a single icon int for a PAYMENT_TYPE row; both values are fixed at construction and
 * exposed through getters, with no check on the icon.
 */
package ua.renlalix.ap24v6.services.detail.model;

import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailPaymentTypeModel implements DetailModel{

    private final int icon;

    private final DetailItemType detailViewType;

    public DetailPaymentTypeModel(int icon) {
        this.icon = icon;

        this.detailViewType = DetailItemType.PAYMENT_TYPE;
    }

    @Override
    public DetailItemType getDetailViewType() {
        return this.detailViewType;
    }

    public final int getIcon() {
        return this.icon;
    }
}
