/*
 * Shows a payment-type row built on the shared item_detail_description layout. The label becomes
 * the payment-type string, and the model's icon is set in place of the value text and card block.
 * setDetailModel stores the model and binds it at once, and a null model leaves the row as it was.
 * findCachedViewById memoizes child lookups per id.
 */
package ua.renlalix.ap24v6.services.detail.delegates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.detail.model.DetailPaymentTypeModel;
import ua.renlalix.core.utils.ViewUtils;

public final class DetailPaymentTypeView extends RelativeLayout {
    private HashMap viewCache;

    public DetailPaymentTypeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.item_detail_description, this);
    }

    private final void bindModel() {
        DetailPaymentTypeModel detailPaymentTypeModel = this.detailModel;
        if (detailPaymentTypeModel != null) {
            ((TextView) findCachedViewById(ViewIds.tvDescription)).setText(R.string.payment_type);
            TextView textView = (TextView) findCachedViewById(ViewIds.tvValue);
            // The shared layout also holds a value text and a card description block. Both are
            // hidden so that neither shows next to the icon.
            ViewUtils.hide(textView);
            RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(ViewIds.rlCardDescription);
            ViewUtils.hide(relativeLayout);
            ImageView imageView = (ImageView) findCachedViewById(ViewIds.ivPaymentType);
            ViewUtils.setVisible$default(imageView, false, 1, null);
            ((ImageView) findCachedViewById(ViewIds.ivPaymentType)).setImageResource(detailPaymentTypeModel.getIcon());
        }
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

    public final DetailPaymentTypeModel getDetailModel() {
        return this.detailModel;
    }

    public final void setDetailModel(DetailPaymentTypeModel detailPaymentTypeModel) {
        this.detailModel = detailPaymentTypeModel;
        bindModel();
    }

    /**
     * Holds the last model passed to setDetailModel; it is null until that first call.
     */
    private DetailPaymentTypeModel detailModel;

    // Default-arguments constructor: mask bits 2 and 4 select the defaults for attributeSet and defStyleAttr.
    public DetailPaymentTypeView(android.content.Context context, android.util.AttributeSet attributeSet, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
