/*
 * Mutable data for the sum-with-description row drawn by DetailSumWithDescriptionView: the sum
 * text, a description that may carry spans, a theme attribute for the sum colour and optional
 * helper text.
 */
package ua.renlalix.ap24v6.services.detail.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.detail.DetailItemType;

public final class DetailSumWithDescriptionModel implements DetailModel {

    private CharSequence description;
    private int colorAttr;
    private String helperText;
    private String sum;

    private final DetailItemType detailViewType;

    public DetailSumWithDescriptionModel(String sum, CharSequence description, int colorAttr, String helperText) {
        this.sum = sum;
        this.description = description;
        // colorAttr is a theme attribute id, not a colour; the view resolves it against its
        // context's theme when rendering.
        this.colorAttr = colorAttr;
        this.helperText = helperText;

        this.detailViewType = DetailItemType.SUM_WITH_DESCRIPTION;
    }

    /** The sum and description in the primary text colour, without helper text. */
    public DetailSumWithDescriptionModel(String sum, CharSequence description) {
        this(sum, description, R.attr.pb_primaryTextColor_attr, null);
    }

    // Bits set in mask select the default value for the matching argument.
    public DetailSumWithDescriptionModel(String sum, CharSequence description, int colorAttr, String helperText, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls sum, bit 4 picks the primary text colour attribute and bit 8 nulls
        // helperText, while bit 2 is ignored, so description always passes through. Mask 13
        // therefore gives a null sum, the default colour and no helper text, which the view
        // renders with both the sum and helper views hidden.
        this((mask & 1) != 0 ? null : sum, description, (mask & 4) != 0 ? R.attr.pb_primaryTextColor_attr : colorAttr, (mask & 8) != 0 ? null : helperText);
    }

    public final int getColorAttr() {
        return this.colorAttr;
    }

    public final CharSequence getDescription() {
        return this.description;
    }

    @Override
    public DetailItemType getDetailViewType() {
        return this.detailViewType;
    }

    public final String getHelperText() {
        return this.helperText;
    }

    public final String getSum() {
        return this.sum;
    }

    public final void setColorAttr(int colorAttr) {
        this.colorAttr = colorAttr;
    }

    public final void setDescription(CharSequence description) {
        this.description = description;
    }

    public final void setHelperText(String helperText) {
        this.helperText = helperText;
    }

    /**
     * Setters change only the model; the view redraws when the model is handed to setDetailModel
     * again.
     */
    public final void setSum(String sum) {
        this.sum = sum;
    }
}
