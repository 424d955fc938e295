/*
 * Shows a payment's status box in one of two styles: an error style with the model's error
 * description, or a neutral style with a fixed message. bindModel picks the style from the payment
 * type and the state string. showError or showNeutralStatus then sets the background, text and
 * icon of the same three children. setDetailModel binds right after storing the model, and a null
 * model changes nothing. Views come from findCachedViewById, a per-id memo over findViewById.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lib.ui.theme.ResourceCompat;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.detail.model.DetailPaymentDescriptionModel;
import ua.renlalix.ap24v6.services.templates.TemplateType;
import ua.renlalix.p24core.utils.AttrColors;

public final class DetailPaymentDescriptionView extends RelativeLayout {
    private HashMap viewCache;

    public DetailPaymentDescriptionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_detail_payment_description, this);
    }

    private final void bindModel() {
        DetailPaymentDescriptionModel detailPaymentDescriptionModel = this.detailModel;
        if (detailPaymentDescriptionModel != null) {
            // The fallback message, shown whenever no branch returns early.
            int inProcessRes = R.string.payment_in_process_description;
            // The type is compared with the string value of TemplateType.MOBIPAY. areEqual
            // tolerates null, so a null type goes to the other branch.
            if (Intrinsics.areEqual(detailPaymentDescriptionModel.getPaymentType(), TemplateType.MOBIPAY.getValue())) {
                // MobiPay states: s, d and e are errors, a and q are waiting for the operator.
                String state = detailPaymentDescriptionModel.getState();
                // A null state, or an unlisted one such as "x", skips the switch and ends at the
                // in-process message.
                if (state != null) {
                    switch (state) {
                        case "s":
                        case "d":
                        case "e":
                            showError(detailPaymentDescriptionModel.getErrorDescription());
                            return;
                        case "a":
                        case "q":
                            showNeutralStatus(R.string.awaiting_operator_replenishment);
                            return;
                        default:
                            break;
                    }
                }
            } else {
                // Outside MobiPay only "e" counts as an error, so "s", "d", "a" or "q" show the
                // in-process message. Calling equals on the literal keeps a null state from
                // throwing.
                String state = detailPaymentDescriptionModel.getState();
                if ("e".equals(state)) {
                    showError(detailPaymentDescriptionModel.getErrorDescription());
                    return;
                }
            }
            showNeutralStatus(inProcessRes);
        }
    }

    /**
     * errorDescription may be null, in which case setText leaves the description empty.
     */
    private final void showError(String errorDescription) {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.llPaymentStatus);
        // The same error attribute is passed for both colors of the rounded background.
        AttrColors.applyRoundedBackground$default(linearLayout, dynamic.components.R.attr.pb_errorColorAlphaLite_attr,
                dynamic.components.R.attr.pb_errorColorAlphaLite_attr, 4, false, 8, null);
        TextView textView = (TextView) findCachedViewById(ViewIds.tvPaymentStatusDescription);
        textView.setText(errorDescription);
        ((TextView) findCachedViewById(ViewIds.tvPaymentStatusDescription))
                .setTextColor(ResourceCompat.getColorFromAttr(getContext(), R.attr.pb_errorColor_attr));
        ((ImageView) findCachedViewById(ViewIds.ivPaymentStatusImage)).setImageResource(R.drawable.ic_warning_24dp);
    }

    /**
     * Uses the primary text tint for the background and shows the info icon. messageRes is a
     * string resource id.
     */
    private final void showNeutralStatus(int messageRes) {
        ((TextView) findCachedViewById(ViewIds.tvPaymentStatusDescription)).setText(messageRes);
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(ViewIds.llPaymentStatus);
        AttrColors.applyRoundedBackground$default(linearLayout, R.attr.pb_primaryTextColorAlphaLite_attr, R.attr.pb_primaryTextColorAlphaLite_attr, 4, false, 8, null);
        ((ImageView) findCachedViewById(ViewIds.ivPaymentStatusImage)).setImageResource(R.drawable.ic_archive_info_24dp);
    }

    /**
     * Memoizes findViewById per id. A null result is stored but treated as a miss, so absent ids
     * are searched again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final DetailPaymentDescriptionModel getDetailModel() {
        return this.detailModel;
    }

    public final void setDetailModel(DetailPaymentDescriptionModel detailPaymentDescriptionModel) {
        this.detailModel = detailPaymentDescriptionModel;
        bindModel();
    }

    /**
     * Holds the last model passed to setDetailModel; it is null until that first call.
     */
    private DetailPaymentDescriptionModel detailModel;

    // Default-arguments constructor: mask bits 2 and 4 select the defaults for attributeSet and defStyleAttr.
    public DetailPaymentDescriptionView(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr,
            int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
