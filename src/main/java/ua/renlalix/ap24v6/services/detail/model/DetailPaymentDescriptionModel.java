/*
 * Immutable payment type, state and error description strings for a PAYMENT_DESCRIPTION row, with
 * the item type fixed in the constructor.
 */
package ua.renlalix.ap24v6.services.detail.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailPaymentDescriptionModel implements DetailModel {

    private final String paymentType;
    private final String errorDescription;
    private final String state;

    private final DetailItemType detailViewType;

    public DetailPaymentDescriptionModel(String paymentType, String state, String errorDescription) {
        this.paymentType = paymentType;
        this.state = state;
        this.errorDescription = errorDescription;

        this.detailViewType = DetailItemType.PAYMENT_DESCRIPTION;
    }

    // Bits set in mask select the default value for the matching argument.
    public DetailPaymentDescriptionModel(String paymentType, String state, String errorDescription, int mask, DefaultConstructorMarker marker) {
        // Only bit 4 is read, and it swaps errorDescription for an empty string; paymentType and
        // state are never defaulted and can stay null.
        this(paymentType, state, (mask & 4) != 0 ? "" : errorDescription);
    }

    @Override
    public DetailItemType getDetailViewType() {
        return this.detailViewType;
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getState() {
        return this.state;
    }
}
