/*
 * Shows branches from a map view model as a list; the view model is shared through the parent
 * fragment. The adapter is built lazily once per fragment instance. Per-view setup in
 * onViewCreated attaches a data observer and click handlers, and onDestroyView removes the
 * observer and empties the view cache. LiveData observers decide which of the list, the no-result
 * row, the permission placeholder and the two error views is visible. Clicks become navigation, a
 * permission request, a filter reset or a reload.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.base.permission.PermissionController;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.RecyclerViewUtils;
import ua.renlalix.ap24v6.NavigationHelper;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.routes.MapRoutes;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.model.items.BranchItem;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.list.MapListAdapter;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.views.ServerNotRespondView;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.toolbar.ToolbarConfig2;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewModelFactory;
import ua.renlalix.core.utils.ViewUtils;

public final class MapListFragment extends BaseFragment<MapServiceViewModel> {
    private HashMap _$_findViewCache;
    private final int layoutRes = R.layout.fragment_list_map;
    /**
     * Held by the fragment rather than by its view, so the same adapter and its items survive view
     * recreation; tapping an item navigates to that branch's details.
     */
    private final Lazy<MapListAdapter> adapterLazy = LazyKt.lazy(new Function0<MapListAdapter>() {
        @Override
        public MapListAdapter invoke() {
            return new MapListAdapter(new Function1<BranchItem, Unit>() {
                @Override
                public Unit invoke(BranchItem it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    NavigationHelper.navigator(MapListFragment.this)
                            .navigate(new MapRoutes().toBranchDetails(it));
                    return Unit.INSTANCE;
                }
            });
        }
    });
    /**
     * Non-null only between setupList and onDestroyView; it captures this fragment to reach the
     * current views.
     */
    private RecyclerView.AdapterDataObserver listDataObserver;
    private final Class<MapServiceViewModel> viewModelClass = MapServiceViewModel.class;
    /**
     * Returned by getViewModelFactory; each invoke builds a fresh view model.
     */
    private final Function0<MapServiceViewModel> viewModelFactory = MapViewModelInitializer.INSTANCE;

    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MapListFragment.class), "adapterList", "getAdapterList()Lua/renlalix/ap24v6/ua/privatbank/ap24v6/services/map/ui/list/MapListAdapter;"))};

    /**
     * Forces the lazy value on the first call and returns that same instance afterwards.
     */
    private final MapListAdapter getListAdapter() {
        Lazy<MapListAdapter> lazy = this.adapterLazy;
        KProperty property = $$delegatedProperties[0];
        return lazy.getValue();
    }

    /**
     * Returns false when no permission controller is available, which also keeps the no-result row
     * hidden.
     */
    private final boolean hasLocationPermission() {
        PermissionController permissionController = getPermissionController();
        return permissionController != null && permissionController.isGranted("android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Every lookup here needs the view to exist, because the cache returns null before then and
     * the calls would throw; that is why it runs from onViewCreated.
     */
    private final void setupClickListeners() {
        ((ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bGrantAccess)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The controller is passed on as is, even when it is null.
                MapListFragment.this.getViewModel().requestPermission(MapListFragment.this.getPermissionController());
            }
        });
        ((MaterialButton) _$_findCachedViewById(ViewIds.bChangeFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NavigationHelper.navigator(MapListFragment.this)
                        .navigate(new MapRoutes().toFilters(MapListFragment.this.getViewModel().getFiltersMap()));
            }
        });
        ((MaterialButton) _$_findCachedViewById(ViewIds.bResetFilter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // A null filter clears the active filter in the view model.
                MapListFragment.this.getViewModel().setFilter(null);
            }
        });
        ((ServerNotRespondView) _$_findCachedViewById(ViewIds.viewErrorServer)).setOnRetryButtonClick(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ServerNotRespondView) MapListFragment.this._$_findCachedViewById(ViewIds.viewErrorServer)).showProgress(true);
                MapListFragment.this.getViewModel().loadList();
            }
        });
        ((ServerNotRespondView) _$_findCachedViewById(ViewIds.viewNoInternet)).setOnRetryButtonClick(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ServerNotRespondView) MapListFragment.this._$_findCachedViewById(ViewIds.viewNoInternet)).showProgress(true);
                MapListFragment.this.getViewModel().loadList();
            }
        });
    }

    private final void setupList() {
        RecyclerView rvList = (RecyclerView) _$_findCachedViewById(ViewIds.rvList);
        Intrinsics.checkExpressionValueIsNotNull(rvList, "rvList");
        MapListAdapter adapter = getListAdapter();
        // Leading options keep their defaults (mask 15)
        RecyclerViewUtils.setup$default(rvList, 0, false, false, false, getListAdapter().getItemCount() == 0, adapter, 15, null);
        // Only onChanged is overridden, so the no-result row is recomputed on whole-data change
        // notifications and not on range-level ones.
        listDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                View llNoResult = MapListFragment.this._$_findCachedViewById(ViewIds.llNoResult);
                Intrinsics.checkExpressionValueIsNotNull(llNoResult, "llNoResult");
                // Shown only when the list is empty and location is granted; with 0 items and no
                // permission it stays hidden.
                ViewUtils.setVisible(llNoResult, getListAdapter().getItemCount() == 0 && hasLocationPermission());
            }
        };
        getListAdapter().registerAdapterDataObserver(listDataObserver);
        View llNoResult = _$_findCachedViewById(ViewIds.llNoResult);
        Intrinsics.checkExpressionValueIsNotNull(llNoResult, "llNoResult");
        // Evaluated once here because the observer reacts only to later changes.
        ViewUtils.setVisible(llNoResult, getListAdapter().getItemCount() == 0 && hasLocationPermission());
    }

    @Override
    protected Class<MapServiceViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    protected Function0<MapServiceViewModel> getViewModelFactory() {
        return this.viewModelFactory;
    }

    @Override
    protected int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        observe(getViewModel().getListInfoData(), new Function1<ArrayList<BranchItem>, Unit>() {
            @Override
            public Unit invoke(ArrayList<BranchItem> arrayList) {
                // Replaces the adapter's items with each emitted list.
                getListAdapter().setItems(arrayList);
                return Unit.INSTANCE;
            }
        });
        observe(getViewModel().getListInfoProgressData(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                Intrinsics.checkExpressionValueIsNotNull(bool, "it");
                // The loading row appears only when progress starts on an empty list: progress
                // true with 5 items already shown leaves the list untouched, and nothing here
                // removes the row when progress ends.
                if (bool.booleanValue() && DimensionUtils.orZero(Integer.valueOf(getListAdapter().getItemCount())) == 0) {
                    getListAdapter().showLoading();
                }
                return Unit.INSTANCE;
            }
        });
        observe(getViewModel().getStatusEnableMyLocationListData(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                // Placeholder and list are mutually exclusive: false shows the placeholder and
                // hides the list, and true does the reverse.
                LinearLayout linearLayout = (LinearLayout) MapListFragment.this._$_findCachedViewById(ViewIds.llPlaceHolder);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llPlaceHolder");
                ViewUtils.setVisible(linearLayout, !bool.booleanValue());
                RecyclerView recyclerView = (RecyclerView) MapListFragment.this._$_findCachedViewById(ViewIds.rvList);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvList");
                Intrinsics.checkExpressionValueIsNotNull(bool, "it");
                ViewUtils.setVisible(recyclerView, bool.booleanValue());
                return Unit.INSTANCE;
            }
        });
        observe(getViewModel().getLoadListErrorData(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                // The no-internet view is hidden first, so at most one error view shows; true
                // shows the server error and hides the list, and false brings the list back.
                ServerNotRespondView serverNotRespondView = (ServerNotRespondView) MapListFragment.this._$_findCachedViewById(ViewIds.viewNoInternet);
                Intrinsics.checkExpressionValueIsNotNull(serverNotRespondView, "viewNoInternet");
                ViewUtils.setVisible(serverNotRespondView, false);
                ServerNotRespondView serverNotRespondView2 = (ServerNotRespondView) MapListFragment.this._$_findCachedViewById(ViewIds.viewErrorServer);
                Intrinsics.checkExpressionValueIsNotNull(serverNotRespondView2, "viewErrorServer");
                Intrinsics.checkExpressionValueIsNotNull(bool, "it");
                ViewUtils.setVisible(serverNotRespondView2, bool.booleanValue());
                RecyclerView recyclerView = (RecyclerView) MapListFragment.this._$_findCachedViewById(ViewIds.rvList);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvList");
                ViewUtils.setVisible(recyclerView, !bool.booleanValue());
                return Unit.INSTANCE;
            }
        });
        observe(getViewModel().getLoadListInternetErrorData(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean bool) {
                // Mirrors the server-error observer: it hides that view, then for true shows the
                // no-internet view and hides the list.
                ServerNotRespondView serverNotRespondView = (ServerNotRespondView) MapListFragment.this._$_findCachedViewById(ViewIds.viewErrorServer);
                Intrinsics.checkExpressionValueIsNotNull(serverNotRespondView, "viewErrorServer");
                ViewUtils.setVisible(serverNotRespondView, false);
                RecyclerView recyclerView = (RecyclerView) MapListFragment.this._$_findCachedViewById(ViewIds.rvList);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvList");
                ViewUtils.setVisible(recyclerView, !bool.booleanValue());
                ServerNotRespondView serverNotRespondView2 = (ServerNotRespondView) MapListFragment.this._$_findCachedViewById(ViewIds.viewNoInternet);
                Intrinsics.checkExpressionValueIsNotNull(serverNotRespondView2, "viewNoInternet");
                Intrinsics.checkExpressionValueIsNotNull(bool, "it");
                ViewUtils.setVisible(serverNotRespondView2, bool.booleanValue());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    protected ToolbarConfig2 getToolbarConfig() {
        return null;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Before the view exists or after it is destroyed, this returns null without caching anything,
     * so a call made after creation still finds the view.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Scopes the view model to the parent fragment, so fragments under the same parent that ask
     * for the same class get one shared instance; with no parent it throws a NullPointerException.
     */
    public MapServiceViewModel obtainViewModel(Function0<MapServiceViewModel> viewModel) {
        Intrinsics.checkParameterIsNotNull(viewModel, "viewModel");
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            ViewModel model = ViewModelProviders.of(parentFragment, new ViewModelFactory(viewModel)).get(getViewModelClass());
            Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(pa\u2026del)).get(viewModelClass)");
            return (MapServiceViewModel) model;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void showError(NetworkError message) {
        // Only validates the argument; nothing is displayed from here.
        Intrinsics.checkParameterIsNotNull(message, "message");
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, because the adapter outlives the view and would
        // keep calling an observer bound to stale views.
        if (listDataObserver != null) {
            getListAdapter().unregisterAdapterDataObserver(listDataObserver);
            listDataObserver = null;
        }
        super.onDestroyView();
        // Cleared after super, so a recreated view is never served views cached from the old one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Base setup runs first, then the list and the click handlers, both of which look up
        // children of the now-created view.
        super.onViewCreated(view, bundle);
        setupList();
        setupClickListeners();
    }
}
