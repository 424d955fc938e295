/*
 * Mutable holder for the date, status code and payment type that DetailTimeView renders, reporting
 * the TIME_AND_STATUS item type.
 */
package ua.renlalix.ap24v6.services.detail.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailDateAndStatusModel implements DetailModel {

    private String date;
    private String paymentType;
    private String status;

    private final DetailItemType detailViewType;

    public DetailDateAndStatusModel() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields start as null.
        this(null, null, null, 7, null);
    }

    public DetailDateAndStatusModel(String date, String status, String paymentType) {
        this.date = date;
        this.status = status;
        this.paymentType = paymentType;

        // The item type is final and set here whatever the arguments are, unlike the three fields,
        // which setters may change later.
        this.detailViewType = DetailItemType.TIME_AND_STATUS;
    }

    /** The date alone; status and paymentType stay null. */
    public DetailDateAndStatusModel(String date) {
        this(date, null, null);
    }

    // Bits set in mask select the default value for the matching argument.
    public DetailDateAndStatusModel(String date, String status, String paymentType, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls date, bit 2 nulls status and bit 4 nulls paymentType; for example mask 6
        // keeps only the date, like the one-argument constructor.
        this((mask & 1) != 0 ? null : date, (mask & 2) != 0 ? null : status, (mask & 4) != 0 ? null : paymentType);
    }

    public final String getDate() {
        return this.date;
    }

    @Override
    public DetailItemType getDetailViewType() {
        return this.detailViewType;
    }

    public final String getPaymentType() {
        return this.paymentType;
    }

    public final String getStatus() {
        return this.status;
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * A new status takes effect on screen only when the model is passed to the view again, since
     * the view reads it while rendering.
     */
    public final void setStatus(String status) {
        this.status = status;
    }
}
