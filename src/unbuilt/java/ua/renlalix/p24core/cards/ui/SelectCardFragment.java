/*
 * Screen listing cards so one can be picked; the pick goes to CardSelectionRouter with the "view
 * id" argument, and the screen then closes. Factory.newInstance stores that id and a serialized
 * CardsFilter in the arguments, and InitViewModelLambda rebuilds the filter when creating the
 * CheckCardViewModel. One CardsAdapter is made in the constructor and attached to each new
 * RecyclerView; published card lists replace its items, while loading and pull-to-refresh go
 * through the CardsRepository singleton. Error, auth and cancel-auth data toggle the error view
 * and toolbar action or close the screen.
 */
package ua.renlalix.p24core.cards.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import lib.common.R;
import lib.common.ui.progress.ProgressController;
import lib.common.utils.ResourceCompat;

import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.base.BaseViewModel;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarHost;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.activity.BaseP24Activity;
import ua.renlalix.p24core.activity.BaseP24ViewModel;
import ua.renlalix.p24core.cards.CardsFilter;
import ua.renlalix.p24core.cards.repositories.CardsRepository;
import ua.renlalix.p24core.cards.selection.CardSelectionRouter;
import ua.renlalix.p24core.cards.ui.adapters.CardsAdapter;
import ua.renlalix.p24core.utils.DialogPresenter;

public final class SelectCardFragment extends BaseFragment<CheckCardViewModel> {
    public static final Factory factory = new Factory(null);
    /**
     * Static, so one DialogPresenter is shared by every instance; Factory.setResultHolder and the
     * static setResultHolder both write it.
     */
    private static DialogPresenter resultHolder;
    /**
     * View cache keyed by view id, created on first lookup and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    private final Function0<CheckCardViewModel> viewModelProvider;
    /**
     * Created once per fragment and kept across view recreation; onViewCreated attaches this same
     * adapter to each new RecyclerView.
     */
    private final CardsAdapter adapter;
    private final int                               layoutId;
    private final Class<CheckCardViewModel> viewModelClass;

    /**
     * Bound function reference to onCardSelected that the adapter calls with the chosen
     * CardHolder; name, owner and signature describe that target for Kotlin reflection.
     */
    static class OnCardSelectedReference extends FunctionReference implements Function1 {
        @Override
        public final String getName() {
            return "onCardSelected";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(SelectCardFragment.class);
        }

        @Override
        public final String getSignature() {
            return "onCardSelected(Lua/renlalix/p24core/cards/ui/CardHolder;)V";
        }

        OnCardSelectedReference(SelectCardFragment fragment) {
            super(1, fragment);
        }

        public final void invoke(CardHolder p1) {
            Intrinsics.checkParameterIsNotNull(p1, "p1");
            SelectCardFragment.dispatchCardSelected((SelectCardFragment) receiver, p1);
        }

        @Override
        public Object invoke(Object p1) {
            invoke((CardHolder) p1);
            return Unit.INSTANCE;
        }
    }

    /**
     * Load callback handed to the adapter, which decides when to call it; it loads through the
     * CardsRepository singleton with this fragment's view model.
     */
    final class LoadCardsLambda extends Lambda implements Function0 {
        LoadCardsLambda() {
            super(0);
        }

        @Override
        public Object invoke() {
            loadCards();
            return Unit.INSTANCE;
        }

        public final void loadCards() {
            CardsRepository.Companion.getInstance().loadCards((BaseViewModel) getViewModel());
        }
    }

    final class CardsObserver extends Lambda implements Function1 {
        CardsObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object it) {
            invoke((ArrayList) it);
            return Unit.INSTANCE;
        }

        /**
         * Replaces the adapter's whole item list with each list the view model publishes; a null
         * list fails the Intrinsics check.
         */
        public final void invoke(ArrayList<CardHolder> it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            SelectCardFragment.access$getAdapter$p(SelectCardFragment.this).setItems(it);
        }
    }

    final class ErrorObserver extends Lambda implements Function1 {
        ErrorObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            showError((Unit) p1);
            return Unit.INSTANCE;
        }

        /**
         * The Unit payload is ignored; vError must be found, so this throws if the fragment has no
         * view when the event arrives.
         */
        public final void showError(Unit unit) {
            View vError = SelectCardFragment.this._$_findCachedViewById(R.id.vError);
            Intrinsics.checkExpressionValueIsNotNull(vError, "vError");
            ViewUtils.setVisible$default(vError, false, 1, null);
        }
    }

    final class AuthObserver extends Lambda implements Function1 {
        AuthObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            invoke(((Boolean) p1).booleanValue());
            return Unit.INSTANCE;
        }

        /**
         * Shows or hides the toolbar's action view by the auth flag; with no toolbar host or no
         * action view the flag is ignored.
         */
        public final void invoke(boolean visible) {
            ToolbarHost toolbar = SelectCardFragment.getToolbar(SelectCardFragment.this);
            if (toolbar != null) {
                View actionView = toolbar.getActionView();
                if (actionView != null) {
                    ViewUtils.setVisible(actionView, visible);
                }
            }
        }
    }

    final class CancelAuthObserver extends Lambda implements Function1 {
        CancelAuthObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            onCancelAuth((Unit) p1);
            return Unit.INSTANCE;
        }

        /**
         * The close is posted to the view's message queue, so it runs after the current dispatch
         * returns; without a view nothing is posted and the screen stays open.
         */
        public final void onCancelAuth(Unit unit) {
            View view = SelectCardFragment.this.getView();
            if (view != null) {
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        SelectCardFragment.refresh(SelectCardFragment.this);
                    }
                });
            }
        }
    }

    final class RepeatClickListener implements View.OnClickListener {
        @Override
        public void onClick(View it) {
            // Hides the error view and asks the view model for new data; the retry button sits
            // inside vError and is wired in onViewCreated.
            View vError = SelectCardFragment.this._$_findCachedViewById(R.id.vError);
            Intrinsics.checkExpressionValueIsNotNull(vError, "vError");
            ViewUtils.hide(vError);
            SelectCardFragment.this.getViewModel().updateData();
        }
    }

    final class InitViewModelLambda extends Lambda<CheckCardViewModel> implements Function0<CheckCardViewModel> {
        InitViewModelLambda() {
            super(0);
        }

        @Override
        public CheckCardViewModel invoke() {
            return createViewModel();
        }

        /**
         * A missing or empty "filters args" string means no filter; otherwise it is deserialized.
         * Example: newInstance(null, 7) stores a null string, so getString returns null and the
         * view model gets a null filter.
         */
        public final CheckCardViewModel createViewModel() {
            String str = null;
            Bundle arguments = SelectCardFragment.this.getArguments();
            if (arguments != null) {
                str = arguments.getString("filters args");
            }
            CardsFilter cardsFilter = (str == null || str.length() == 0) ? null : CardsFilter.Companion.deserialize(str);
            return new CheckCardViewModel(cardsFilter, null, 2, null);
        }
    }

    /**
     * Exposed as the static factory field; its result-holder accessors read and write the same
     * static field as the fragment's own setter.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final DialogPresenter getResultHolder() {
            return SelectCardFragment.resultHolder;
        }

        public final void setResultHolder(DialogPresenter dialogPresenter) {
            SelectCardFragment.resultHolder = dialogPresenter;
        }

        /**
         * The keys "view id" and "filters args" must match those read in onCardSelected and
         * InitViewModelLambda; a null filter is stored as a null string.
         */
        public final SelectCardFragment newInstance(CardsFilter cardsFilter, int viewId) {
            Bundle args = new Bundle();
            args.putInt("view id", viewId);
            args.putString("filters args", cardsFilter != null ? cardsFilter.serialize() : null);
            SelectCardFragment fragment = new SelectCardFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    public SelectCardFragment() {
        this.viewModelClass = CheckCardViewModel.class;
        this.viewModelProvider = new InitViewModelLambda();
        this.layoutId = R.layout.recycler_view_layout;
        CardsAdapter cardsAdapter = new CardsAdapter(null, new OnCardSelectedReference(this), null, new LoadCardsLambda(), null, 21, null);
        this.adapter = cardsAdapter;
    }

    public static final CardsAdapter access$getAdapter$p(SelectCardFragment selectCardFragment) {
        return selectCardFragment.adapter;
    }

    public static final void dispatchCardSelected(SelectCardFragment selectCardFragment, CardHolder it) {
        selectCardFragment.onCardSelected(it);
    }

    /**
     * Arguments are required, so a fragment without them throws here via Intrinsics.throwNpe. If
     * arguments lack "view id", Bundle.getInt yields 0 and that id is routed; the screen closes
     * only after routing.
     */
    private final void onCardSelected(CardHolder it) {
        CardSelectionRouter cardSelectionRouter = CardSelectionRouter.instance;
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        cardSelectionRouter.selectCard(arguments.getInt("view id"), it.getCard().getId());
        close();
    }

    public static final void setResultHolder(DialogPresenter dialogPresenter) {
        resultHolder = dialogPresenter;
    }

    /**
     * Static wrapper around getToolbarHost, used by AuthObserver.
     */
    public static final ToolbarHost getToolbar(SelectCardFragment selectCardFragment) {
        return selectCardFragment.getToolbarHost();
    }

    public static final void refresh(SelectCardFragment selectCardFragment) {
        selectCardFragment.close();
    }

    @Override
    protected Function0<CheckCardViewModel> getViewModelFactory() {
        return this.viewModelProvider;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected Class<CheckCardViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    /**
     * Cards, error and auth data are observed with observe; cancel-auth goes through observeEvent,
     * the only one of the four handled as a one-off event.
     */
    @Override
    public void observeViewModel() {
        observe(((CheckCardViewModel) getViewModel()).getCardsData(), new CardsObserver());
        observe(((CheckCardViewModel) getViewModel()).getErrorHolderData(), new ErrorObserver());
        observe(((CheckCardViewModel) getViewModel()).isAuthData(), new AuthObserver());
        observeEvent(((CheckCardViewModel) getViewModel()).getCancelAuthData(), new CancelAuthObserver());
    }

    @Override
    protected ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig().setTitle(R.string.all_cards);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Checks the cache, then the current view. With no view it returns null and caches nothing; a
     * lookup that finds nothing stores null, so later calls search the view again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views of the destroyed hierarchy; without this, lookups after the view is
        // recreated would return the old views from the cache.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.recyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.adapter);
        // The retry button is looked up inside vError rather than the root view, so it must be a
        // descendant of the error view.
        View vError = _$_findCachedViewById(R.id.vError);
        Intrinsics.checkExpressionValueIsNotNull(vError, "vError");
        ((ButtonComponentViewImpl) vError.findViewById(R.id.bRepeat)).setOnClickListener(new RepeatClickListener());
        // The spinner color comes from the theme attribute pb_primaryColor_attr and is set only
        // while a context is available; the refresh listener is set regardless.
        Context context = getContext();
        if (context != null) {
            ((SwipeRefreshLayout) _$_findCachedViewById(R.id.pullToRefresh)).setColorSchemeColors(ResourceCompat.getColorFromAttr(context, R.attr.pb_primaryColor_attr));
        }
        ((SwipeRefreshLayout) _$_findCachedViewById(R.id.pullToRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads through the hosting BaseP24Activity's view model when there is one; if
                // the activity is another type or its view model is null, this fragment's view
                // model is used.
                FragmentActivity activity = getActivity();
                BaseP24Activity baseActivity;
                BaseP24ViewModel model;
                if (activity instanceof BaseP24Activity) {
                    baseActivity = (BaseP24Activity) activity;
                } else {
                    baseActivity = null;
                }
                if (baseActivity == null || (model = (BaseP24ViewModel) baseActivity.getViewModel()) == null) {
                    model = getViewModel();
                }
                CardsRepository.Companion.getInstance().reloadCards(model);
            }
        });
    }

    @Override
    public void showProgress(boolean refreshing) {
        // A stop request while the progress controller is showing is handed to the base class and
        // nothing else runs. Example: showProgress(true) with no cards skips both branches and
        // reaches super.showProgress(true).
        if (!refreshing) {
            ProgressController progressController = getProgressController();
            if (DimensionUtils.isTrue(progressController != null ? Boolean.valueOf(progressController.isShowing()) : null)) {
                super.showProgress(false);
                return;
            }
        }
        // Once cards are shown, progress is displayed by the pull-to-refresh indicator
        if (((CheckCardViewModel) getViewModel()).isDataPresent()) {
            SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) _$_findCachedViewById(R.id.pullToRefresh);
            Intrinsics.checkExpressionValueIsNotNull(pullToRefresh, "pullToRefresh");
            pullToRefresh.setRefreshing(refreshing);
            return;
        }
        // Also reached with refreshing false when no data is present and the controller isn't
        // showing, so the base class handles that stop too.
        super.showProgress(refreshing);
    }
}
