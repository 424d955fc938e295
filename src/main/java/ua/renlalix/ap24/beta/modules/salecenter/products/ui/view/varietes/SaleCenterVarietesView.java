/*
 * Shows a titled list of product variety items in a RecyclerView with an item decoration.
 * setVariety splits the model into a title and an item list. setTitle falls back to a string
 * resource when the title is null or empty. setListVarieties stores the list and calls
 * refreshList, which sets visibility, passes the list to the adapter and adds the decoration only
 * once. The decoration is built lazily from listVarieties on first use, so the list seen by the
 * first refreshList fixes it. The position callback is forwarded to the adapter, which the
 * constructor attaches.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products.ui.view.varietes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.StringRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.Variety;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.VarietyItem;
import ua.renlalix.ap24.beta.views.RobotoRegularTextView;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24.beta.views.recycler.ItemDecorationAlbum;
import ua.renlalix.core.utils.DimensionUtils;

public final class SaleCenterVarietesView extends LinearLayout {

    /**
     * Read by refreshList and by DecoratorFactory, so it must be assigned before refreshList runs
     * for either of them to see the new list.
     */
    private ArrayList<VarietyItem> listVarieties;
    private Function1<? super Integer, Unit> positionListener;
    private HashMap _$_findViewCache;
    private final Lazy adapter$delegate = LazyKt.lazy(VarietesAdapterFactory.INSTANCE);
    /**
     * Unlike the adapter factory, a new DecoratorFactory is made for each view, because it reads
     * this view's listVarieties when the decorator is first needed.
     */
    private final Lazy decorator$delegate = LazyKt.lazy(new DecoratorFactory());
    private Variety variety;
    /**
     * Holds the title after the fallback, so it can differ from the variety's own title.
     */
    private String title;

    /**
     * Entry 0 describes the adapter delegate and entry 1 the decorator delegate; the getters use
     * these indexes.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SaleCenterVarietesView.class), "adapter", "getAdapter()Lua/renlalix/ap24/beta/modules/salecenter/products/ui/view/varietes/SaleCenterVarietesAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SaleCenterVarietesView.class), "decorator", "getDecorator()Lua/renlalix/ap24/beta/views/recycler/ItemDecorationAlbum;"))};

    public SaleCenterVarietesView(Context context) {
        this(context, null, 0, 6, null);
    }

    public SaleCenterVarietesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public SaleCenterVarietesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutRes.sale_center_view_varietes, this);
        RecyclerView rvVarietes = (RecyclerView) _$_findCachedViewById(ViewIds.rvVarietes);
        // The adapter is attached at construction, so data and callbacks set later reach a list
        // that is already wired.
        rvVarietes.setAdapter(getAdapter());
    }

    // Applies the default arguments selected by the mask
    public SaleCenterVarietesView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final SaleCenterVarietesAdapter getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (SaleCenterVarietesAdapter) lazy.getValue();
    }

    private final ItemDecorationAlbum getDecorator() {
        Lazy lazy = this.decorator$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ItemDecorationAlbum) lazy.getValue();
    }

    public final Function1<Integer, Unit> getPositionListener() {
        return (Function1<Integer, Unit>) this.positionListener;
    }

    public final void setPositionListener(Function1<? super Integer, Unit> function1) {
        this.positionListener = function1;
        // Forwards the stored callback; the adapter gets null if the listener is cleared.
        getAdapter().setPositionListener(this.positionListener);
    }

    public final Variety getVariety() {
        return this.variety;
    }

    public final void setVariety(Variety variety) {
        this.variety = variety;
        // A null variety passes null to both setters, so the title falls back to the resource
        // string and the list becomes null.
        setTitle(variety != null ? variety.getVarietiesTitle() : null);
        setListVarieties(variety != null ? variety.getVarietyItems() : null);
    }

    private final void setTitle(final String title) {
        this.title = title;
        boolean visible = false;
        // Example: a null title or "" is replaced by the sale_center_packing_title resource text
        // before it is shown.
        if (title == null || title.length() == 0) {
            this.title = getContext().getString(StringRes.sale_center_packing_title);
        }
        RobotoRegularTextView tvTitle = (RobotoRegularTextView) _$_findCachedViewById(ViewIds.tvTitle);
        tvTitle.setText(this.title);
        RobotoRegularTextView tvTitle2 = (RobotoRegularTextView) _$_findCachedViewById(ViewIds.tvTitle);
        // Visibility is judged on the stored title after the fallback, not on the argument.
        if (this.title != null && this.title.length() > 0) {
            visible = true;
        }
        // This uses the core ViewUtils helper, not the beta one used in refreshList.
        ua.renlalix.core.utils.ViewUtils.setVisibleOrGone(tvTitle2, visible);
    }

    private final void setListVarieties(final ArrayList<VarietyItem> list) {
        // Assign before refreshing, because refreshList and the lazy decorator both read the
        // field.
        this.listVarieties = list;
        refreshList();
    }

    private final void refreshList() {
        ArrayList<VarietyItem> list = this.listVarieties;
        boolean visible = true;
        // The whole view is shown only when DimensionUtils.toDp, given the item count (or null for
        // a null list), returns 2 or more; below that the view is gone.
        if (DimensionUtils.toDp(list != null ? Integer.valueOf(list.size()) : null) < 2) {
            visible = false;
        }
        ViewUtils.setVisibleOrGone(this, visible);
        // The adapter receives the list even when the view has just been hidden.
        getAdapter().setDatas(list);
        RecyclerView rvVarietes = (RecyclerView) _$_findCachedViewById(ViewIds.rvVarietes);
        // refreshList runs on every setVariety, and without this count check each call would add
        // another decoration entry; the first pass also builds the decorator from the current
        // list.
        if (rvVarietes.getItemDecorationCount() == 0) {
            ((RecyclerView) _$_findCachedViewById(ViewIds.rvVarietes)).addItemDecoration(getDecorator());
        }
    }

    // Looks up a child view by id, caching the result
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            // A null from findViewById is stored but still reads back as null, so a missing id is
            // looked up again on each call.
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    // Builds the item decoration from the list size at first use
    private final class DecoratorFactory extends Lambda<ItemDecorationAlbum> implements Function0<ItemDecorationAlbum> {
        DecoratorFactory() {
            // Arity 0, matching Function0.
            super(0);
        }

        @Override
        public final ItemDecorationAlbum invoke() {
            // Reads the outer view's field at invocation time. Example: if the first refreshList
            // sees 3 items, the decoration gets toDp(3), and a later list of 5 items keeps that
            // first decoration.
            ArrayList<VarietyItem> list = listVarieties;
            // The first argument is 4 dp converted to pixels; the second is toDp of the item
            // count, or of null when the list is null.
            return new ItemDecorationAlbum(DimensionUtils.dpToPx(4),
                    DimensionUtils.toDp(list != null ? Integer.valueOf(list.size()) : null));
        }
    }
}
