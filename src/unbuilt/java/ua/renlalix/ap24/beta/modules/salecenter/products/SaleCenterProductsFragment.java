/*
 * Screen that lists sale-center products in a RecyclerView and forwards user clicks to its
 * presenter. createPresenter ties a SaleCenterProductPresenter to this view. onViewCreated sets up
 * the list with the lazily built adapter, calls the presenter's init, then attaches the product
 * and action click listeners. The presenter sends data back through showActionModel, which passes
 * it straight to the adapter. Views are found through a cache that onDestroyView empties, and
 * Launcher opens the screen with a string argument in a bundle handed to Navigator.
 */
package ua.renlalix.ap24.beta.modules.salecenter.products;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.beta.LayoutRes;
import ua.renlalix.ap24.beta.ViewIds;
import ua.renlalix.ap24.beta.apcore.Navigator;
import ua.renlalix.ap24.beta.modules.salecenter.model.SaleCenterActionModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.model.SaleCenterProductModel;
import ua.renlalix.ap24.beta.modules.salecenter.products.mvp.SaleCenterProductPresenter;
import ua.renlalix.ap24.beta.modules.salecenter.products.mvp.SaleCenterProductView;
import ua.renlalix.ap24.beta.modules.salecenter.products.ui.adapters.SaleCenterProductAdapter;
import ua.renlalix.ap24.beta.ui.mvp.BaseMvpFragment;
import ua.renlalix.ap24.beta.views.ViewUtils;

public final class SaleCenterProductsFragment extends BaseMvpFragment<SaleCenterProductPresenter> implements SaleCenterProductView {

    /**
     * Maps view ids to found views. It is created on the first lookup and may hold null for ids
     * that were not found.
     */
    private HashMap viewCache;

    private final int layoutId = LayoutRes.fragment_product_sale_center;

    @Override
    public int getLayoutRes() {
        return layoutId;
    }

    @Override
    public SaleCenterProductPresenter createPresenter() {
        return new SaleCenterProductPresenter(this);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * A cached hit is returned directly, while a miss or a cached null triggers findViewById on
     * the current root. While getView() is null, such as before the view exists or after it is
     * destroyed, the method returns null without caching.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void showActionModel(SaleCenterActionModel<ArrayList<SaleCenterProductModel>> saleCenterActionModel) {
        // This is the same adapter set up in onViewCreated, because getAdapter returns the one
        // lazily created value.
        getAdapter().setData(saleCenterActionModel);
    }

    /**
     * Ties the adapter to the fragment object rather than to its view, so one adapter survives
     * view recreation; lazy's default mode synchronizes the first creation.
     */
    private final Lazy adapterLazy = LazyKt.lazy(AdapterFactory.INSTANCE);

    public final SaleCenterProductAdapter getAdapter() {
        Lazy lazy = this.adapterLazy;
        KProperty property = adapterProperties[0];
        return (SaleCenterProductAdapter) lazy.getValue();
    }

    static final KProperty[] adapterProperties;

    // Property metadata for the lazily created adapter.
    static {
        // Describes the read-only "adapter" property so that getAdapter can fetch it as
        // adapterProperties[0].
        PropertyReference1Impl adapterProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SaleCenterProductsFragment.class), "adapter", "getAdapter()Lua/renlalix/ap24/beta/modules/salecenter/products/ui/adapters/SaleCenterProductAdapter;");
        Reflection.property1(adapterProperty);
        adapterProperties = new KProperty[]{adapterProperty};
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps a later view hierarchy from being served View objects from
        // the destroyed one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);

        RecyclerView rvProduct = (RecyclerView) _$_findCachedViewById(ViewIds.rvProduct);
        // Throws if the layout has no view with that id, before any adapter setup happens.
        Intrinsics.checkExpressionValueIsNotNull(rvProduct, "rvProduct");
        ViewUtils.initRecyclerView(rvProduct, 0, false, false, false, false, getAdapter(), 31, null);
        // init runs before either click listener is attached to the adapter.
        getPresenter().init();

        final class ProductClickListener extends Lambda implements Function1 {
            ProductClickListener() {
                super(1);
            }

            public final void onClick(SaleCenterProductModel saleCenterProductModel) {
                // A null product is passed on as a null id rather than skipped.
                SaleCenterProductsFragment.this.getPresenter().onProductClick(saleCenterProductModel == null ? null : saleCenterProductModel.getId());
            }

            @Override
            public Object invoke(Object o) {
                // Casts the raw argument, so anything other than a SaleCenterProductModel or null
                // throws ClassCastException.
                onClick((SaleCenterProductModel) o);
                return Unit.INSTANCE;
            }
        }
        getAdapter().setOnProductClickListener(new ProductClickListener());

        final class ActionClickListener extends Lambda implements Function1 {
            ActionClickListener() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }

            public final void invoke(String str) {
                // A null action string is rejected before it reaches the presenter.
                Intrinsics.checkParameterIsNotNull(str, "it");
                SaleCenterProductsFragment.this.getPresenter().onActionClick(str);
            }
        }
        getAdapter().setOnActionClickListener(new ActionClickListener());
    }

    /**
     * Static entry point used to open this screen.
     */
    public static final Launcher Companion = new Launcher(null);

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Stores actionModel as a Serializable under "sale_center" in a new Bundle and passes it
         * with the fragment class to Navigator.showFragment. Both arguments must be non-null.
         */
        public final void launch(FragmentActivity activity, String actionModel) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(actionModel, "actionModel");
            Bundle bundle = new Bundle();
            bundle.putSerializable("sale_center", actionModel);
            Navigator.showFragment(activity, SaleCenterProductsFragment.class, bundle, true);
        }
    }
}
