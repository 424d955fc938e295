/*
 * Bottom strip of the sale-center basket that shows a total and an optional description line. The
 * constructor inflates the delivery layout into this LinearLayout and fixes the sum's currency to
 * UAH. After that, setNewSum formats the total and setDescription shows or hides the text. Child
 * views are looked up through a per-instance id cache.
 */
package ua.renlalix.ap24.beta.modules.salecenter.basket.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import ua.renlalix.ap24.beta.apcore.components.TextSumView;
import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.utils.NumberConverter;
import ua.renlalix.ap24.beta.utils.SumFormatter;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;
import ua.renlalix.ap24.beta.views.ViewUtils;

public final class SaleCenterBasketBottomView extends LinearLayout {
    /**
     * Starts as an empty string; setDescription may later store null exactly as given.
     */
    private String description;
    /**
     * Map from view id to the child found for it, created lazily. A null lookup is stored but not
     * counted as a hit, so it is looked up again next time.
     */
    private HashMap viewCache;

    public SaleCenterBasketBottomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.description = "";
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_delivery_view, this);
        ((TextSumView) _$_findCachedViewById(ViewIds.tvSum)).setCcy("UAH");
    }

    // Default-argument constructor: bits of the mask select parameters that fall back to their defaults.
    public SaleCenterBasketBottomView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Returns the cached child for id, otherwise calls findViewById and caches the result. This
     * works only after the constructor has inflated the layout.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View foundView = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), foundView);
        return foundView;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
        RobotoRegularTextView descView = (RobotoRegularTextView) _$_findCachedViewById(ViewIds.tvDesc);
        boolean isEmpty = false;
        if (description == null || description.length() == 0) {
            isEmpty = true;
        }
        // The description view is hidden for null or empty text: "" passes true, "abc" passes
        // false.
        ViewUtils.setGone(descView, isEmpty);
        RobotoRegularTextView descTextView = (RobotoRegularTextView) _$_findCachedViewById(ViewIds.tvDesc);
        descTextView.setText(description);
    }

    /**
     * A null sum is shown as 0.0; otherwise the value goes through NumberConverter and is
     * formatted with the "0.0" pattern.
     */
    public final void setNewSum(Double sum) {
        ((TextSumView) _$_findCachedViewById(ViewIds.tvSum)).setSum(SumFormatter.instance.format(sum != null ? NumberConverter.toDouble(sum) : 0.0d, "0.0"));
    }
}
