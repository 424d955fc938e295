/*
 * Shows a list of services in a RecyclerView and lets the user open, browse into, search or select
 * them. A serialized input model in the fragment arguments is read lazily, or replaced by a
 * default main show-service model when absent. That model configures the view model's constructor
 * arguments, the adapter, the action type, the toolbar style and the colors. The adapter reports
 * clicks back through the listener methods, and LiveData observers registered in observeLiveData
 * route view-model results to the adapter, dialogs, snackbars and navigation. mainView must be
 * resolved in onAttach before any click or observer reads it, or an uninitialized-property
 * exception is thrown.
 */
package ua.renlalix.ap24v6.services.serviceslist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.base.resources.ResourceCompat;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.MainView;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.sessiondata.SessionData;
import ua.renlalix.ap24v6.services.main_navigation.MainNavigationFragment;
import ua.renlalix.ap24v6.services.serviceslist.models.CheckboxState;
import ua.renlalix.ap24v6.services.serviceslist.models.ServiceModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.serviceslist.models.ServiceListInputModel;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.templates.fastaction.FastActionErrorHandler;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.snackbar.SnackbarHelper;
import ua.renlalix.core.snackbar.content.SnackBarText;
import ua.renlalix.core.toolbar.ColoredToolbarConfig;
import ua.renlalix.core.toolbar.QueryTextListener;
import ua.renlalix.core.toolbar.SearchToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarConfig2;
import ua.renlalix.core.toolbar.ToolbarHost;
import ua.renlalix.core.utils.AttrUtils;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.StatusBar;
import ua.renlalix.core.utils.StepUtils;
import ua.renlalix.p24core.sessiondata.SessionDataHolder;

public final class ServicesListFragment extends BaseFragment<ServicesListViewModel> implements ServiceClickListener, ServiceListListener {
    /**
     * Shared factory; the static newInstance delegates to it, so both entry points build fragments
     * the same way.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Maps a view id to the view found for it. Filled by _$_findCachedViewById and cleared in
     * onDestroyView, so views of a destroyed layout are not handed out again.
     */
    private HashMap viewCache;
    /**
     * Navigation host resolved in onAttach from the parent fragment or the hosting context. Every
     * reader throws when it is still null.
     */
    private MainView mainView;
    private final Class<ServicesListViewModel> viewModelClass;
    private final Lazy inputModelLazy;
    private final Lazy serviceAdapterLazy;
    private final Lazy actionTypeLazy;
    /**
     * Handed to the base class through getViewModelInitializer. It builds the view model from the
     * input model's service list, action type and parent service id.
     */
    private Function0<ServicesListViewModel> viewModelFactory;
    private final int layoutRes;
    // Property metadata for the lazily initialized inputModel, serviceAdapter and actionType
    private static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServicesListFragment.class), "inputModel", "getInputModel()Lua/renlalix/ap24v6/ua/privatbank/ap24v6/services/serviceslist/models/ServiceListInputModel;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServicesListFragment.class), "serviceAdapter", "getServiceAdapter()Lua/renlalix/ap24v6/services/serviceslist/ServiceAdapter;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServicesListFragment.class), "actionType", "getActionType()Lua/renlalix/ap24v6/services/serviceslist/ServiceActionType;"))};

    /**
     * Action type of the input model, resolved once through actionTypeLazy and reused for every
     * mode check below.
     */
    private final ServiceActionType getActionType() {
        Lazy lazy = this.actionTypeLazy;
        KProperty property = delegatedProperties[2];
        return (ServiceActionType) lazy.getValue();
    }

    /**
     * Input model resolved once from the arguments. Later reads return the same instance, even if
     * the arguments change afterwards.
     */
    private final ServiceListInputModel getInputModel() {
        Lazy lazy = this.inputModelLazy;
        KProperty property = delegatedProperties[0];
        return (ServiceListInputModel) lazy.getValue();
    }

    /**
     * Adapter created on first use, so the instance set on the RecyclerView is the same one the
     * services observer updates.
     */
    private final ServiceAdapter getServiceAdapter() {
        Lazy lazy = this.serviceAdapterLazy;
        KProperty property = delegatedProperties[1];
        return (ServiceAdapter) lazy.getValue();
    }

    /** The fragment for the given input model, as Kotlin callers reach it. */
    public static ServicesListFragment newInstance(ServiceListInputModel serviceListInputModel) {
        return factory.newInstance(serviceListInputModel);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Rejects a null model, then stores it under the key that inputModelLazy reads back.
         * Because it travels in the arguments Bundle, the framework restores it when the fragment
         * is recreated.
         */
        public final ServicesListFragment newInstance(ServiceListInputModel serviceListInputModel) {
            Intrinsics.checkParameterIsNotNull(serviceListInputModel, "inputModel");
            Bundle bundle = new Bundle();
            bundle.putSerializable("service_input_model_arg", serviceListInputModel);
            ServicesListFragment servicesListFragment = new ServicesListFragment();
            servicesListFragment.setArguments(bundle);
            return servicesListFragment;
        }
    }

    {
        // All three lazies and the view-model factory defer reading the arguments. This is needed
        // because setArguments is only called by the factory after the constructor has run.
        this.layoutRes = R.layout.services_list_fragment;
        this.viewModelClass = ServicesListViewModel.class;
        this.inputModelLazy = LazyKt.lazy(new Function0<ServiceListInputModel>() {
            @Override
            public final ServiceListInputModel invoke() {
                Bundle arguments = ServicesListFragment.this.getArguments();
                Serializable serializable = arguments != null ? arguments.getSerializable("service_input_model_arg") : null;
                // Anything that is not a ServiceListInputModel, including missing arguments or a
                // missing key, turns into null here.
                ServiceListInputModel serviceListInputModel = (ServiceListInputModel) (!(serializable instanceof ServiceListInputModel) ? null : serializable);
                // Fallback model: no service list, title -1 (no title), white bar color, logo -1,
                // no parent id, SHOW_SERVICE, and the main flag true. The screen therefore behaves
                // as the top-level service list.
                return serviceListInputModel != null ? serviceListInputModel : new ServiceListInputModel(null, -1, R.color.pb_white_themeless, -1, null, ServiceActionType.SHOW_SERVICE, true);
            }
        });
        this.viewModelFactory = new Function0<ServicesListViewModel>() {
            @Override
            public final ServicesListViewModel invoke() {
                ServicesListFragment servicesListFragment = ServicesListFragment.this;
                return new ServicesListViewModel(servicesListFragment.getInputModel().getServiceList(), servicesListFragment.getInputModel().getActionType(), servicesListFragment.getInputModel().getParentServiceId());
            }
        };
        this.serviceAdapterLazy = LazyKt.lazy(new Function0<ServiceAdapter>() {
            @Override
            public final ServiceAdapter invoke() {
                // The adapter receives this fragment as its click and checkbox listener, plus the
                // main flag from the input model.
                return new ServiceAdapter(ServicesListFragment.this, ServicesListFragment.this.getInputModel().isMain());
            }
        });
        this.actionTypeLazy = LazyKt.lazy(new Function0<ServiceActionType>() {
            @Override
            public final ServiceActionType invoke() {
                return ServicesListFragment.this.getInputModel().getActionType();
            }
        });
    }

    /**
     * Builds the toolbar for nested (non-main) lists: a ColoredToolbarConfig in the input model's
     * bar color, with its title, a search menu and the service logo. Without a context, for
     * example when the fragment is detached, it throws a NullPointerException instead of
     * returning.
     */
    private final ColoredToolbarConfig buildToolbar() {
        ColoredToolbarConfig toolbar;
        FragmentActivity activity;
        Context context = getContext();
        // The bar color is a resource id and needs a context to resolve. A null context leaves
        // valueOf null, which leads to the throw at the end.
        Integer valueOf = context != null ? Integer.valueOf(ResourceCompat.getColor(context, getInputModel().getColorBar())) : null;
        if (valueOf != null) {
            toolbar = new ColoredToolbarConfig(valueOf.intValue());
            activity = getActivity();
            if (activity != null) {
                // Passes false to StatusBar.setLightStatusBar for the hosting activity. This is
                // skipped silently when there is no activity.
                StatusBar.setLightStatusBar(activity, false);
            }
            toolbar.setTitleRes(getInputModel().getTitleRes());
            Context context2 = getContext();
            if (context2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
                // The search item always opens a fresh main SEARCH_SERVICE screen through
                // mainView. It does not depend on which nested list is currently shown.
                toolbar.setMenu(context2, R.menu.toolbar_search_menu_service, new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public final boolean onMenuItemClick(final MenuItem menuItem) {
                        MainView mainView = ServicesListFragment.this.mainView;
                        if (mainView != null) {
                            mainView.openServiceSearch(new ServiceListInputModel(null, -1, R.color.pb_white_themeless, -1, null, ServiceActionType.SEARCH_SERVICE, true));
                            return true;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mainView");
                        throw null;
                    }
                });
                // The service logo beside the title; the back icon stays.
                toolbar.logoIcon(ResourceCompat.getDrawable(getContext(), getInputModel().getLogoIcon()), true);
                return toolbar;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override 
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Function0<Object> getViewModelInitializer() {
        // Unchecked cast so the typed factory fits the base class's Function0<Object> signature.
        return (Function0) this.viewModelFactory;
    }

    @Override 
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override 
    public Class<ServicesListViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override 
    public void observeLiveData() {
        // Every new service list from the view model is pushed into the adapter, which notifies
        // the RecyclerView itself.
        observe((LiveData) getViewModel().getServices(), new Function1<List<? extends ServiceModel>, Unit>() {
            @Override
            public Unit invoke(List<? extends ServiceModel> list) {
                ServiceAdapter serviceAdapter = ServicesListFragment.this.getServiceAdapter();
                Intrinsics.checkExpressionValueIsNotNull(list, "it");
                serviceAdapter.updateListItemsWithNotify(list);
                return Unit.INSTANCE;
            }
        });
        // Opens the fast-action dialog for the emitted service. The title falls back to
        // service_category when the input model's title is -1, and the pair's Boolean is passed
        // through as a flag. Nothing is shown when the fragment has no FragmentManager.
        observe((LiveData) getViewModel().getShowServiceFastActionLiveData(), new Function1<Pair<? extends ServiceModel, Boolean>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends ServiceModel, Boolean> pair) {
                FragmentManager fragmentManager = ServicesListFragment.this.getFragmentManager();
                if (fragmentManager != null) {
                    FastActionDialogLauncher.INSTANCE.show(pair.getFirst(), ServicesListFragment.this.getInputModel().getTitleRes() == -1 ? R.string.service_category : ServicesListFragment.this.getInputModel().getTitleRes(), pair.getSecond().booleanValue(), ServicesListFragment.this, fragmentManager);
                }
                return Unit.INSTANCE;
            }
        });
        // After a fast-action template succeeds, a snackbar with the success message is shown on
        // the root layout.
        observe((LiveData) getViewModel().getFastActionTemplateSuccessData(), new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                RelativeLayout relativeLayout = (RelativeLayout) ServicesListFragment.this._$_findCachedViewById(ViewIds.rlRoot);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rlRoot");
                String string = ServicesListFragment.this.getString(R.string.fast_action_success_message);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.fast_action_success_message)");
                SnackBarText snackBarText = new SnackBarText(string);
                new SnackbarHelper(relativeLayout, snackBarText).show();
                return Unit.INSTANCE;
            }
        });
        // After the selection is saved, the back stack is popped to MainNavigationFragment by its
        // class name, which removes every nested service list above it.
        observe((LiveData) getViewModel().getServicesSavedLiveData(), new Function1<Unit, Unit>() {
            @Override
            public Unit invoke(Unit unit) {
                MainView mainView = ServicesListFragment.this.mainView;
                if (mainView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainView");
                    throw null;
                }
                String name = MainNavigationFragment.class.getName();
                Intrinsics.checkExpressionValueIsNotNull((Object) name, "MainNavigationFragment::class.java.name");
                mainView.popBackStackTo(name);
                return Unit.INSTANCE;
            }
        });
        // Shows the error message on the root layout with an action. Tapping the action pushes
        // Unit into serviceErrorSubject so the view model can react.
        observe((LiveData) getViewModel().getFastActionServiceErrorData(), new Function1<NetworkError, Unit>() {
            @Override
            public Unit invoke(NetworkError networkError) {
                FastActionErrorHandler fastActionErrorHandler = FastActionErrorHandler.INSTANCE;
                RelativeLayout relativeLayout = (RelativeLayout) ServicesListFragment.this._$_findCachedViewById(ViewIds.rlRoot);
                BaseFragment baseFragment = ServicesListFragment.this;
                Intrinsics.checkExpressionValueIsNotNull(networkError, "it");
                fastActionErrorHandler.showError(relativeLayout, networkError.getMessageString(baseFragment.requireContext()), new Function1<View, Unit>() {
                    @Override
                    public Unit invoke(View view) {
                        Intrinsics.checkParameterIsNotNull(view, "it");
                        ServicesListFragment.this.getViewModel().getServiceErrorSubject().onNext(Unit.INSTANCE);
                        return Unit.INSTANCE;
                    }
                });
                // Resets the stored error to null, so LiveData does not hand the same error to
                // observers again when they are re-attached.
                ServicesListFragment.this.getViewModel().getFastActionServiceErrorData().setValue((NetworkError) null);
                return Unit.INSTANCE;
            }
        });
        // Opens the emitted service id with the emitted string, using ServicesListHelper. This is
        // skipped when the fragment has no activity.
        observe((LiveData) getViewModel().getOpenServiceLiveData(), new Function1<Pair<? extends ServiceId, String>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends ServiceId, String> pair) {
                FragmentActivity activity = ServicesListFragment.this.getActivity();
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                    ServicesListHelper.INSTANCE.open(activity, pair.getFirst(), pair.getSecond(), false);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Three cases decide the toolbar. A main screen in SHOW or SEARCH mode gets a search toolbar,
     * and its Boolean argument is true only for SEARCH_SERVICE. A main screen in SELECT mode gets
     * a plain titled toolbar. A nested screen gets buildToolbar's colored toolbar.
     */
    @Override 
    protected ToolbarConfig2 getToolbarConfig() {
        ToolbarConfig toolbarConfig;
        if (getInputModel().isMain()) {
            if (getActionType() == ServiceActionType.SHOW_SERVICE || getActionType() == ServiceActionType.SEARCH_SERVICE) {
                String string = getString(R.string.service_title);
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.service_title)");
                toolbarConfig = new SearchToolbarConfig(string, new QueryTextListener() {
                    @Override
                    public void onQueryTextChange(String text) {
                        Intrinsics.checkParameterIsNotNull(text, "text");
                        ServicesListFragment.this.getViewModel().onQueryTextChange(text);
                    }
                }, getActionType() == ServiceActionType.SEARCH_SERVICE).setTitle(R.string.service_title);
                return toolbarConfig;
            }
            // Example: a main SELECT_SERVICE model with title -1 gets
            // ToolbarConfig(service_title). A title of, say, R.string.x is used as given.
            int titleRes = getInputModel().getTitleRes();
            if (titleRes == -1) {
                titleRes = R.string.service_title;
            }
            toolbarConfig = new ToolbarConfig(Integer.valueOf(titleRes));
            return toolbarConfig;
        }
        return buildToolbar();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Looks the view up in the cache first. Before the fragment has a view it returns null and
     * caches nothing. A null result from findViewById is stored, but because null counts as a
     * miss, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void addToHomeScreen(ServiceId serviceId, boolean isChecked) {
        // A null service id is ignored, so the view model only ever receives real ids.
        if (serviceId != null) {
            getViewModel().addToHomeScreenPressed(serviceId, isChecked);
        }
    }

    @Override
    public void onServiceChecked(ServiceModel serviceModel) {
        Intrinsics.checkParameterIsNotNull(serviceModel, "model");
        // The link check runs only for services whose checkbox is still NONE and only for a
        // logged-in session. Other states are left as they are.
        if (serviceModel.getCheckboxState() == CheckboxState.NONE && SessionDataHolder.Companion.getInstance().isLoggedIn()) {
            getViewModel().checkServiceInServiceLinks(serviceModel);
        }
    }

    @Override
    public void onCheckboxChanged(CheckboxState checkboxState, String serviceId) {
        Intrinsics.checkParameterIsNotNull(checkboxState, "checkboxState");
        Intrinsics.checkParameterIsNotNull(serviceId, "serviceId");
        // Stores the checkbox state per service id in ServiceColorResolver's companion, outside
        // this fragment and its view model.
        ServiceColorResolver.Companion.setCheckboxState(checkboxState, serviceId);
    }

    /**
     * Leaf services (no children) are handled in place. In SELECT mode, a service that
     * isFlutterService reports makes the view model fetch its data. In SHOW mode the service is
     * opened. In any other case, such as SELECT for other services or SEARCH, a leaf click does
     * nothing. Services with children open a nested list through mainView.
     */
    @Override 
    public void onServiceClicked(ServiceModel serviceModel) {
        Intrinsics.checkParameterIsNotNull(serviceModel, "model");
        Collection<ServiceModel> children = serviceModel.getChildList();
        if (children == null || children.isEmpty()) {
            if (getActionType() == ServiceActionType.SELECT_SERVICE && ServiceColorResolver.Companion.isFlutterService(serviceModel.getId())) {
                getViewModel().getDataForFlutterService(serviceModel);
            } else if (getActionType() == ServiceActionType.SHOW_SERVICE) {
                // The model id is passed only when it is a ServiceId, otherwise null, together
                // with the current activity. The block itself checks both as non-null.
                StepUtils.safeLet(serviceModel.getId() instanceof ServiceId ? (ServiceId) serviceModel.getId() : null, getActivity(), new Function2<ServiceId, FragmentActivity, Unit>() {
                    @Override
                    public Unit invoke(ServiceId id, FragmentActivity activity) {
                        Intrinsics.checkParameterIsNotNull(id, "id");
                        Intrinsics.checkParameterIsNotNull(activity, "activity");
                        // Discount cards are only offered to bank clients: the special user role (as in
                        // ServiceNavigationAction2's discount-cards route) gets the message instead
                        if (id == ServiceId.discount_cards && SessionData.INSTANCE.hasSpecialUserRole()) {
                            View view = ServicesListFragment.this.getView();
                            if (view != null) {
                                showMessage(view, R.string.discount_cards_available_only_bank_client);
                                return Unit.INSTANCE;
                            }
                            return Unit.INSTANCE;
                        }
                        // Opens the service with an empty string as the second value and false as
                        // the flag, the same helper the openService observer uses.
                        ServicesListHelper.INSTANCE.open(activity, id, "", false);
                        return Unit.INSTANCE;
                    }
                });
            }
        } else {
            // For a parent service, the nested screen is built from the parent's children, title
            // (null becomes -1), color, logo and id, with the main flag false.
            MainView mainView = this.mainView;
            if (mainView != null) {
                ArrayList arrayList = null;
                List<ServiceModel> childList = serviceModel.getChildList();
                if (childList != null) {
                    arrayList = new ArrayList();
                    // Copies the children into a new ArrayList before they go into the input
                    // model, which is stored in the arguments Bundle.
                    CollectionsKt.toCollection((Iterable) childList, (Collection) arrayList);
                }
                ServiceId id = serviceModel.getId() instanceof ServiceId ? (ServiceId) serviceModel.getId() : null;
                Integer titleRes = serviceModel.getTitleRes();
                int intValue = titleRes != null ? titleRes.intValue() : -1;
                int serviceColor = serviceModel.getServiceColor();
                int serviceLogo = serviceModel.getServiceLogo();
                // SELECT mode carries over to the child list, and every other mode becomes
                // SHOW_SERVICE. A parent tapped from a search result therefore opens a normal show
                // list.
                mainView.openServiceList(new ServiceListInputModel(arrayList, intValue, serviceColor, serviceLogo, id, getActionType() == ServiceActionType.SELECT_SERVICE ? ServiceActionType.SELECT_SERVICE : ServiceActionType.SHOW_SERVICE, false));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mainView");
            throw null;
        }
    }

    @Override 
    public void onAttach(Context context) {
        // Resolves mainView by trying the parent fragment first and then the hosting context. If
        // neither implements MainView, it throws an IllegalStateException naming the interface, so
        // the fragment cannot attach without a host.
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        Object parentFragment = getParentFragment();
        Context context2 = getContext();
        // Fall back to the hosting context when the parent fragment is not a MainView
        if (parentFragment == null || !(parentFragment instanceof MainView)) {
            if (!(context2 instanceof MainView)) {
                StringBuilder sb = new StringBuilder();
                sb.append("you must implement interface ");
                Class cls = MainView.class;
                sb.append(cls != null ? cls.getName() : null);
                throw new IllegalStateException(sb.toString());
            }
            parentFragment = context2;
        }
        this.mainView = (MainView) parentFragment;
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers the view model as an observer of this fragment's lifecycle, so it receives the
        // lifecycle events from creation onward.
        getLifecycle().addObserver(getViewModel());
    }

    @Override 
    public void onDestroyView() {
        // Re-applies the attribute styling and restores the status bar, reversing the colors that
        // onViewCreated and buildToolbar set. The view cache is cleared only after super has torn
        // the view down.
        AttrUtils.apply(this);
        StatusBar.restore(this);
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override 
    public void onStop() {
        // Hides the keyboard. If the toolbar host is a SearchToolbarConfig, it also collapses its
        // search action view, so a returning screen does not reopen with an expanded search.
        ua.renlalix.core.utils.KeyboardUtilsKt.hideKeyboard(this);
        MenuItem findItem = null;
        ToolbarHost<?> toolbarHost = getToolbarHost();
        SearchToolbarConfig searchToolbar = !(toolbarHost instanceof SearchToolbarConfig) ? null : (SearchToolbarConfig) toolbarHost;
        if (searchToolbar != null) {
            Menu menu = searchToolbar.getMenu();
            if (menu != null) {
                findItem = menu.findItem(dynamic.components.R.id.actionSearch);
            }
        }
        if (findItem != null) {
            findItem.collapseActionView();
        }
        super.onStop();
    }

    @Override 
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // Main screens drop the list background and apply the attribute styling. Nested screens
        // instead paint the status bar and the root layout in the input model's bar color.
        if (getInputModel().isMain()) {
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.rvServices);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvServices");
            recyclerView.setBackground(null);
            AttrUtils.apply(this);
        } else {
            Context context = getContext();
            Integer valueOf = context != null ? Integer.valueOf(ResourceCompat.getColor(context, getInputModel().getColorBar())) : null;
            if (valueOf != null) {
                int intValue = valueOf.intValue();
                // setStatusBarColor exists only from Android Lollipop (API 21) on, so older
                // devices keep their status bar color.
                if (DimensionUtils.isLollipopOrAbove()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        Window window = activity.getWindow();
                        if (window != null) {
                            window.setStatusBarColor(intValue);
                        }
                    }
                }
                ((RelativeLayout) _$_findCachedViewById(ViewIds.rlRoot)).setBackgroundColor(intValue);
            } else {
                // A detached fragment cannot resolve the color, so it throws instead of drawing an
                // uncolored nested screen.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.rvServices);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvServices");
        // The adapter is attached here, after the view exists. The services observer fills it in
        // place.
        recyclerView2.setAdapter(getServiceAdapter());
        // In SHOW mode with a search toolbar host, the input model's title replaces the default
        // unless it is -1. The back arrow is shown for nested lists, meaning a service list was
        // passed, or for selection mode.
        if (getActionType() == ServiceActionType.SHOW_SERVICE) {
            ToolbarHost<?> toolbarHost = getToolbarHost();
            SearchToolbarConfig searchToolbar = (SearchToolbarConfig) (!(toolbarHost instanceof SearchToolbarConfig) ? null : toolbarHost);
            if (searchToolbar != null) {
                int titleRes = getInputModel().getTitleRes();
                if (titleRes != -1) {
                    searchToolbar.setTitle(titleRes);
                }
                searchToolbar.setBackVisible(getInputModel().getServiceList() != null || getInputModel().getActionType() == ServiceActionType.SELECT_SERVICE);
            }
        }
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(ViewIds.llSave);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llSave");
        // The save bar is visible only in SELECT_SERVICE mode and is gone in every other mode.
        ViewUtils.setGone(linearLayout, getActionType() != ServiceActionType.SELECT_SERVICE);
        ((ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bSave)).setOnClickListener(new View.OnClickListener() {
            @Override 
            public final void onClick(View view) {
                // Asks the view model to save the selection. On success, servicesSavedLiveData
                // fires and the fragment pops back to MainNavigationFragment.
                ServicesListFragment.this.getViewModel().saveSelectedList();
            }
        });
    }
}
