/*
 * Shows a list of icon pairs in a RecyclerView whose layout depends on the model's mode.
 * setIconPairs makes the view gone for a null model. Otherwise it makes the view visible, makes
 * the list horizontal for "single" or a grid for "grid", then attaches the lazily built adapter
 * and gives it the pairs. The constructor only inflates the layout and turns off nested scrolling,
 * so the adapter first appears on the first non-null setIconPairs call.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.iconpairs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.IconPairs;
import ua.renlalix.ap24.beta.views.ViewUtils;

public final class SaleCenterProductIconPairsView extends LinearLayout {
    private HashMap _$_findViewCache;
    /**
     * The adapter is created once per view, on its first getAdapter call inside setIconPairs.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(IconPairsAdapterFactory.INSTANCE);

    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SaleCenterProductIconPairsView.class), "adapter", "getAdapter()Lua/renlalix/ap24/beta/modules/salecenter/products/ui/view/iconpairs/SaleCenterIconPairsAdapter;"))};

    public SaleCenterProductIconPairsView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SaleCenterProductIconPairsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SaleCenterProductIconPairsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflate first, so the RecyclerView lookup on the next line finds a child instead of
        // null.
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_product_icon_pairs_view, this);
        RecyclerView rvIconPairs = (RecyclerView) _$_findCachedViewById(ViewIds.rvIconPairs);
        rvIconPairs.setNestedScrollingEnabled(false);
    }

    // Applies the default arguments selected by the mask
    public SaleCenterProductIconPairsView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 gives (context, null, 0), and mask 4 with attrs A gives (context, A, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final SaleCenterIconPairsAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (SaleCenterIconPairsAdapter) lazy.getValue();
    }

    public final void setIconPairs(IconPairs iconPairs) {
        // A null model returns here before the adapter is touched, so any previously set list
        // stays in the adapter while the view is gone.
        if (iconPairs == null) {
            ViewUtils.gone(this);
            return;
        }
        ViewUtils.toVisible(this);
        String mode = iconPairs.getMode();
        // A null mode skips every layout change but still attaches the adapter and passes the list
        // below.
        if (mode != null) {
            // The hashCode switch only picks a candidate case; the equals check inside each case
            // rejects other strings with the same hash.
            switch (mode.hashCode()) {
                case -902265784:
                    if (mode.equals("single")) {
                        RecyclerView rvIconPairs = (RecyclerView) _$_findCachedViewById(ViewIds.rvIconPairs);
                        // Makes the list horizontal through the helper's default-argument form,
                        // with mask 63.
                        ViewUtils.asHorizontal$default(rvIconPairs, 0, false, false, false, false, null, 63, null);
                        break;
                    }
                    break;
                case 3181382:
                    if (mode.equals("grid")) {
                        RecyclerView rvIconPairs2 = (RecyclerView) _$_findCachedViewById(ViewIds.rvIconPairs);
                        // Makes the list a grid, passing 2 and 1 with the other arguments left to
                        // the helper's mask 12.
                        ViewUtils.asGrid$default(rvIconPairs2, 2, 1, null, false, 12, null);
                        break;
                    }
                    break;
                case 951530617:
                    mode.equals("content");
                    break;
            }
        }
        // Any mode other than "single" or "grid" leaves the RecyclerView with whatever layout
        // manager it already had.
        RecyclerView rvIconPairs3 = (RecyclerView) _$_findCachedViewById(ViewIds.rvIconPairs);
        // The adapter is attached here rather than in the constructor, so the same adapter is set
        // again on every non-null call.
        rvIconPairs3.setAdapter(getAdapter());
        // The data is passed only after the layout manager has been chosen for this mode.
        getAdapter().setDatas(iconPairs.getList());
    }

    // Looks up a child view by id, caching the result
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored but still reads back as null, so a missing id is
        // looked up again on each call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
