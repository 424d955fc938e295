/*
 * Fragment for the EDS info start screen, driven by a view model that is built from the request
 * loaded lazily out of the fragment arguments. onCreate asks the view model for the initial info,
 * and observeState routes every state emission through handleState. Most states swap the content
 * of the root FrameLayout (loading layout, error layout or an ErrorView) or navigate to the create
 * or enter password screens. View lookups go through an id-to-view cache, which is cleared after
 * each inflate and in onDestroyView so that views removed from the hierarchy are not returned.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.eds;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.views.ViewUtils;
import ua.renlalix.ap24v6.MainActivity;
import ua.renlalix.ap24v6.NavigationHelper;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.train.error.ErrorView;
import ua.renlalix.core.base.BaseActivity;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.utils.BlockRunner;
import ua.renlalix.core.utils.FragmentUtils;
import ua.renlalix.core.utils.StatusBar;
import ua.renlalix.core.utils.ViewExtensions;

public final class StartEdsFragment extends BaseFragment<StartEdsViewModel> {
    /**
     * Reflection metadata for the delegated edsInfoRequest property, built once in the static
     * block and indexed in getEdsInfoRequest.
     */
    static final KProperty[] propertyDelegates;
    /**
     * Maps view ids to views found under getView(); created on first lookup.
     */
    private HashMap _$_findViewCache;
    private final int layoutId;
    private final Class<StartEdsViewModel> viewModelClass;
    /**
     * Wraps EdsInfoArgumentLoader; the arguments are read and parsed at most once, on first
     * access.
     */
    private final Lazy edsInfoRequestLazy;
    private Function0<StartEdsViewModel> viewModelFactory;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StartEdsFragment.class), "edsInfoRequest",
                "getEdsInfoRequest()Lua/renlalix/ap24v6/ua/privatbank/ap24v6/services/eds/EdsInfoRequest;");
        Reflection.property1(reference);
        properties[0] = reference;
        propertyDelegates = properties;
    }

    public StartEdsFragment() {
        layoutId = R.layout.eds_info_fragment;
        viewModelClass = StartEdsViewModel.class;
        // Only the Lazy is built here; no arguments are read until the factory first asks for the
        // request.
        edsInfoRequestLazy = LazyKt.lazy(new EdsInfoArgumentLoader(this));
        final class ViewModelFactory extends Lambda implements Function0<StartEdsViewModel> {
            ViewModelFactory() {
                super(0);
            }

            @Override
            public final StartEdsViewModel invoke() {
                // The first call reads the fragment arguments, so a missing or invalid input
                // throws here, when the view model is built.
                return new StartEdsViewModel(getEdsInfoRequest());
            }
        }
        viewModelFactory = new ViewModelFactory();
    }

    private final EdsInfoRequest getEdsInfoRequest() {
        Lazy lazy = this.edsInfoRequestLazy;
        KProperty property = propertyDelegates[0];
        // Lazy.getValue runs the loader on first use and returns the cached request afterwards.
        return (EdsInfoRequest) lazy.getValue();
    }

    /**
     * Used for LoadingState: the progress is shown and the retry button is made invisible. Unlike
     * showRepeatButton, which makes the progress gone, invisible keeps the retry button's space in
     * the layout.
     */
    private final void showLoadingHideRepeat() {
        // pbLoad and bRepeat are searched from the cached root container each time, not cached by
        // their own ids.
        View loadingProgress = _$_findCachedViewById(ViewIds.root).findViewById(R.id.pbLoad);
        ViewUtils.show(loadingProgress);
        View retryButton = _$_findCachedViewById(ViewIds.root).findViewById(R.id.bRepeat);
        ViewExtensions.setInvisible(retryButton);
    }

    private final void showNoAuthError() {
        AppBarLayout appbar = (AppBarLayout) _$_findCachedViewById(ViewIds.appbar);
        ViewUtils.show(appbar);
        FragmentActivity activity = getActivity();
        // Null unless the host activity is a MainActivity; then no message is shown, but the
        // screen still closes.
        BaseActivity baseActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (baseActivity != null) {
            baseActivity.showErrorMessage(getString(R.string.eds_noauth_error));
        }
        closeScreen();
    }

    private final void showRepeatButton() {
        View loadingProgress = _$_findCachedViewById(ViewIds.root).findViewById(R.id.pbLoad);
        ViewExtensions.setGone(loadingProgress);
        View retryButton = _$_findCachedViewById(ViewIds.root).findViewById(R.id.bRepeat);
        ViewUtils.show(retryButton);
    }

    /**
     * Used for IdleState and ReadyState: the app bar is hidden and the root content is replaced
     * with the eds_info_loading layout.
     */
    private final void showLoadingState() {
        AppBarLayout appbar = (AppBarLayout) _$_findCachedViewById(ViewIds.appbar);
        ViewExtensions.setGone(appbar);
        FrameLayout root = (FrameLayout) _$_findCachedViewById(ViewIds.root);
        root.removeAllViews();
        getLayoutInflater().inflate(R.layout.eds_info_loading, (FrameLayout) _$_findCachedViewById(ViewIds.root));
        // After the inflate, cached entries could still point at views that removeAllViews just
        // dropped; clearing makes the next lookups resolve against the new layout.
        _$_clearFindViewByIdCache();
        LinearLayout loadingData = (LinearLayout) _$_findCachedViewById(ViewIds.gvLoadingData);
        ViewExtensions.applyColorAttr(loadingData, R.attr.pb_foregroundColor_attr);
    }

    /**
     * The root content is replaced with an ErrorView in the NoConnection state and an empty
     * message; its retry click calls loadInfoAfterNoInternetError on the view model.
     */
    private final void showNoInternetError() {
        AppBarLayout appbar = (AppBarLayout) _$_findCachedViewById(ViewIds.appbar);
        ViewUtils.show(appbar);
        ((FrameLayout) _$_findCachedViewById(ViewIds.root)).removeAllViews();
        FrameLayout root = (FrameLayout) _$_findCachedViewById(ViewIds.root);
        Context context = root.getContext();
        ErrorView errorView = new ErrorView(context, null);
        NetworkError.MessageError stateData = new NetworkError.MessageError("");
        View.OnClickListener clickListener = v -> getViewModel().loadInfoAfterNoInternetError();
        errorView.setState(new ErrorView.ViewState.NoConnection(stateData, clickListener));
        ((FrameLayout) _$_findCachedViewById(ViewIds.root)).addView(errorView);
    }

    /**
     * Same pattern as showNoInternetError, but with the ServerNotResponding state and a retry that
     * calls loadInfoAfterServerDoesnRespondError.
     */
    private final void showServerError() {
        AppBarLayout appbar = (AppBarLayout) _$_findCachedViewById(ViewIds.appbar);
        ViewUtils.show(appbar);
        ((FrameLayout) _$_findCachedViewById(ViewIds.root)).removeAllViews();
        FrameLayout root = (FrameLayout) _$_findCachedViewById(ViewIds.root);
        Context context = root.getContext();
        ErrorView errorView = new ErrorView(context, null);
        NetworkError.MessageError errorMessage = new NetworkError.MessageError("");
        View.OnClickListener clickListener = v -> getViewModel().loadInfoAfterServerDoesnRespondError();
        errorView.setState(new ErrorView.ViewState.ServerNotResponding(errorMessage, clickListener));
        ((FrameLayout) _$_findCachedViewById(ViewIds.root)).addView(errorView);
    }

    /**
     * Checks the state type by type, and the first match handles it. IdleState skips the whole
     * block and ends in showLoadingState, as ReadyState does, so both show the loading layout.
     * Example: a RetryState reaches showRepeatButton and returns before showLoadingState.
     */
    private final void handleState(EdsState state) {
        if (!(state instanceof IdleState)) {
            if (state instanceof ErrorState) {
                showErrorState((ErrorState) state);
                return;
            }
            if (state instanceof NoInternetState) {
                showNoInternetError();
                return;
            }
            if (state instanceof ServerErrorState) {
                showServerError();
                return;
            }
            if (state instanceof LoadingState) {
                showLoadingHideRepeat();
                return;
            }
            if (state instanceof RetryState) {
                showRepeatButton();
                return;
            }
            if (state instanceof NoAuthState) {
                showNoAuthError();
                return;
            }
            if (state instanceof CreatePasswordState2) {
                navigateToCreatePassword((CreatePasswordState2) state);
                return;
            }
            if (state instanceof EnterPasswordState) {
                navigateToEnterPassword((EnterPasswordState) state);
                return;
            }
            // Any state type not listed above leaves the screen unchanged.
            if (!(state instanceof ReadyState)) {
                return;
            }
        }
        showLoadingState();
    }

    private final void navigateToCreatePassword(CreatePasswordState2 state) {
        // Navigation happens first; the view model is told afterwards, with the mode taken from
        // the same model.
        NavigationHelper.from(this).navigate(new CreatePasswordAction(state.getModel()));
        getViewModel().onNavigateToCreateEdsPassword(state.getModel().getMode());
    }

    private final void navigateToEnterPassword(EnterPasswordState state) {
        NavigationHelper.from(this).navigate(new EnterPasswordAction(state.getModel()));
        getViewModel().onNavigateToEnterEdsPassword(state);
    }

    /**
     * Shows the app bar and replaces the root content with the eds_info_error layout. When the
     * error field equals "acskInn", the IPN-specific text and the change-account button are shown;
     * for any other field, a generic retry text is shown and the button is hidden. The state's
     * message always fills the explanation text.
     */
    private final void showErrorState(ErrorState state) {
        AppBarLayout appbar = (AppBarLayout) _$_findCachedViewById(ViewIds.appbar);
        ViewUtils.show(appbar);
        ((FrameLayout) _$_findCachedViewById(ViewIds.root)).removeAllViews();
        getLayoutInflater().inflate(R.layout.eds_info_error, (FrameLayout) _$_findCachedViewById(ViewIds.root));
        // Clears stale entries so the lookups below find views from the layout just inflated.
        _$_clearFindViewByIdCache();
        if (Intrinsics.areEqual(state.getField(), "acskInn")) {
            ((TextView) _$_findCachedViewById(ViewIds.tvErrorIpn)).setText(R.string.eds_ipn_error);
            ButtonComponentViewImpl changeAccountButton = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.btChangeAccount);
            ViewUtils.show(changeAccountButton);
        } else {
            ((TextView) _$_findCachedViewById(ViewIds.tvErrorIpn)).setText(R.string.operation_failed_try_again);
            ButtonComponentViewImpl changeAccountButton = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.btChangeAccount);
            ViewExtensions.setVisible(changeAccountButton, false);
        }
        TextView errorExplain = (TextView) _$_findCachedViewById(ViewIds.tvErrorIpnExplain);
        errorExplain.setText(state.getMessage());
        // Both listeners are set even when the change-account button is hidden; Close ends the
        // screen with the result "kep_fail".
        _$_findCachedViewById(ViewIds.btChangeAccount).setOnClickListener(v -> getViewModel().changeUser());
        _$_findCachedViewById(ViewIds.btClose).setOnClickListener(v -> closeWithResult("kep_fail"));
    }

    @Override
    protected Function0<StartEdsViewModel> getViewModelFactory() {
        return viewModelFactory;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected Class<StartEdsViewModel> getViewModelClass() {
        return viewModelClass;
    }

    @Override
    public void observeState() {
        super.observeState();
        final class StateObserver extends Lambda implements Function1 {
            StateObserver() {
                super(1);
            }

            public final void onStateChanged(EdsState state) {
                handleState(state);
            }

            @Override
            public Object invoke(Object value) {
                onStateChanged((EdsState) value);
                // Function1 must return a value, so Unit stands in for the void handler.
                return Unit.INSTANCE;
            }
        }
        observe(getViewModel().getStateLiveData(), new StateObserver());
    }

    @Override
    protected ToolbarConfig createToolbar() {
        Context context = getContext();
        ToolbarConfig toolbarConfig;
        if (context != null) {
            String title = context.getString(getViewModel().isAuth() ? R.string.eds_confirm_auth
                    : R.string.eds_confirm_sign);
            toolbarConfig = EdsToolbar.create(context, title);
        } else {
            toolbarConfig = null;
        }
        return toolbarConfig;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view, or searches under getView() and caches the result. It returns null
     * before a view exists. An id that is not found is stored as null, and since get then returns
     * null, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first load when the fragment is created, before its view exists; the states
        // this emits are handled once observeState has subscribed.
        getViewModel().loadInitialInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views of a destroyed hierarchy must not be served when the view is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        // Sets the window status bar to the dark background color through BlockRunner, using the
        // host activity's window when one is attached.
        super.onResume();
        final class StatusBarColorUpdater extends Lambda implements Function0 {
            StatusBarColorUpdater() {
                super(0);
            }

            @Override
            public Object invoke() {
                updateStatusBarColor();
                return Unit.INSTANCE;
            }

            public final void updateStatusBarColor() {
                Activity activity = getActivity();
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        window.setStatusBarColor(getResources()
                                .getColor(dynamic.components.R.color.pb_backgroundColorDark));
                    }
                }
            }
        }
        BlockRunner.run(new StatusBarColorUpdater());
        // Light status bar icons need API 23
        if (Build.VERSION.SDK_INT >= 23) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // Passing false turns the light status bar icons off.
                StatusBar.setLightIcons(activity, false);
            }
        }
    }

    @Override
    public void onStart() {
        // The host's progress indicator is hidden only when the current state is ReadyState and
        // the host is a MainActivity.
        super.onStart();
        if (getViewModel().getStateLiveData().getValue() instanceof ReadyState) {
            FragmentActivity activity = getActivity();
            BaseActivity baseActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (baseActivity != null) {
                baseActivity.hideProgress();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the fragment's screen-level changes when it stops, including the status bar
        // changes made in onResume.
        FragmentUtils.cleanUp(this);
        StatusBar.restore(this);
    }
}
