/*
 * Shows a list of accordion items in a RecyclerView that the view inflates into itself. The
 * constructor inflates the layout, then attaches the lazily built adapter and turns off nested
 * scrolling on the list. setAccordion passes the items to that adapter and hides the whole view
 * when there is nothing to show. setListenerExpand forwards the expand callback to the same
 * adapter. Child views are found through an id-keyed cache.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.accordion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.AccordionItem;
import ua.renlalix.ap24.beta.modules.salecenter.ui.view.BaseSaleCenterView;
import ua.renlalix.ap24.beta.views.ViewUtils;

public final class SaleCenterViewAccordion extends BaseSaleCenterView {

    /**
     * Id-to-view map used by _$_findCachedViewById; it is created on the first lookup.
     */
    private HashMap _$_findViewCache;
    private Function1<? super Integer, Unit> listenerExpand;
    /**
     * LazyKt.lazy runs AccordionAdapterFactory only once per view, on the first getAdapter call,
     * and returns the same adapter after that.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(AccordionAdapterFactory.INSTANCE);
    private ArrayList<AccordionItem> accordion;

    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SaleCenterViewAccordion.class), "adapter", "getAdapter()Lua/renlalix/ap24/beta/modules/salecenter/products/ui/view/accordion/SaleCenterAccordionAdapter;"))};

    public SaleCenterViewAccordion(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr take their defaults.
        this(context, null, 0, 6, null);
    }

    public SaleCenterViewAccordion(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs pass through and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    public SaleCenterViewAccordion(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the lookups below, because findViewById returns null until
        // the RecyclerView is a child of this view, and the next lines would then fail on null.
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_view_accordion, this);
        RecyclerView rvAccordion = (RecyclerView) _$_findCachedViewById(ViewIds.rvAccordion);
        // This first getAdapter call is what creates the adapter.
        rvAccordion.setAdapter(getAdapter());
        RecyclerView rvAccordion2 = (RecyclerView) _$_findCachedViewById(ViewIds.rvAccordion);
        rvAccordion2.setNestedScrollingEnabled(false);
    }

    // Applies the default arguments selected by the mask
    public SaleCenterViewAccordion(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 gives (context, null, 0), and mask 4 with attrs A gives (context, A, 0);
        // the marker argument is never read.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final SaleCenterAccordionAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (SaleCenterAccordionAdapter) lazy.getValue();
    }

    public final ArrayList<AccordionItem> getAccordion() {
        return this.accordion;
    }

    public final void setAccordion(ArrayList<AccordionItem> accordion) {
        this.accordion = accordion;
        // The adapter receives the value even when it is null or empty.
        getAdapter().setDatas(accordion);
        // The view is visible only for a non-null, non-empty list; a null or empty list makes the
        // whole view gone.
        ViewUtils.setVisibleOrGone(this, accordion != null ? !accordion.isEmpty() : false);
    }

    public final Function1<Integer, Unit> getListenerExpand() {
        // Unchecked cast from the stored wildcard type; it returns the callback exactly as it was
        // set.
        return (Function1<Integer, Unit>) this.listenerExpand;
    }

    public final void setListenerExpand(Function1<? super Integer, Unit> function1) {
        this.listenerExpand = function1;
        // Setting the field alone would not reach the list items, so the callback is also passed
        // to the adapter.
        getAdapter().setListenerExpand(function1);
    }

    // Looks up a child view by id, caching the result
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A null from findViewById is stored too, but get then returns null again, so a missing id
        // is looked up again on every call.
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
