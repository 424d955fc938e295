/*
 * Shows the outcome of a credit-limit change and lets the user act on it. The result model is read
 * lazily from the fragment arguments and handed to the view model when it is created. The fragment
 * then observes the view model's result data. Each emission resets the buttons, fills the title
 * and description, and applies the status flags to the buttons, icon and colours. Primary and
 * secondary clicks go back to the view model. Views are looked up through a per-view cache that is
 * cleared in onDestroyView. Leaving the screen pops back to card settings, or else the statements
 * pager, or else falls back to the activity's back handling.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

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

import lib.base.ui.ResourceCompat;

import org.jetbrains.annotations.NotNull;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.ServiceId;
import ua.renlalix.ap24.beta.views.ViewExtensions;
import ua.renlalix.ap24v6.MainView;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.cardsetting.SettingsCardFragment;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitChangeResult;
import ua.renlalix.ap24v6.services.cardsetting.limit.credit.model.CreditLimitInfo;
import ua.renlalix.ap24v6.services.serviceslist.ServicesListHelper;
import ua.renlalix.ap24v6.services.statements.pager.StatementsPagerFragment;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.navigation.NavigationResult;
import ua.renlalix.core.navigation.ResultListener;
import ua.renlalix.core.toolbar.BaseToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;

public final class CreditLimitResultFragment extends BaseFragment<CreditLimitResultViewModel> implements ResultListener<String> {
    /**
     * This is Kotlin property metadata for the lazily delegated "result" property. getResult reads
     * entry 0, but the value itself comes only from the Lazy.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CreditLimitResultFragment.class), "result", "getResult()Lua/renlalix/ap24v6/services/cardsetting/limit/credit/model/CreditLimitChangeResult;"))};
    /**
     * When this is true, onResume calls navigateBack as soon as the fragment resumes.
     */
    private boolean backPending;
    private final Class<CreditLimitResultViewModel> viewModelClass = CreditLimitResultViewModel.class;
    private final int layoutId = R.layout.fragment_credit_limit_result;
    /**
     * The loader runs at most once, on the first getResult call, so the arguments must already be
     * attached at that point.
     */
    private final Lazy resultLazy = LazyKt.lazy(new InputModelLoader(this));

    /**
     * Maps view ids to found views. It is created on first lookup and cleared in onDestroyView, so
     * a new view hierarchy never reuses views from the old one.
     */
    private HashMap viewCache;

    private final CreditLimitChangeResult getResult() {
        Lazy lazy = this.resultLazy;
        KProperty property = $$delegatedProperties[0];
        return (CreditLimitChangeResult) lazy.getValue();
    }

    /**
     * Puts the buttons in their baseline state: only the primary button shows, labelled
     * "understand", while secondary and repeat are hidden. onChange calls this first, and each
     * update method then changes things from this state.
     */
    private final void resetButtons() {
        ButtonComponentViewImpl button = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bSecondary);
        Intrinsics.checkExpressionValueIsNotNull(button, "bSecondary");
        ViewExtensions.hide(button);
        ButtonComponentViewImpl button2 = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bPrimary);
        Intrinsics.checkExpressionValueIsNotNull(button2, "bPrimary");
        button2.setStateValue(getString(R.string.understand));
        ButtonComponentViewImpl button3 = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bRepeat);
        Intrinsics.checkExpressionValueIsNotNull(button3, "bRepeat");
        ViewExtensions.hide(button3);
    }

    /**
     * If more info is required, secondary is relabelled "add more info" and made visible, and
     * primary becomes the cancel label.
     */
    private final void updateMoreInfoButtons(CreditLimitChangeResult it) {
        if (!(it.isMoreInfoRequired())) return;

        ButtonComponentViewImpl bSecondary = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bSecondary);
        Intrinsics.checkExpressionValueIsNotNull(bSecondary, "bSecondary");
        bSecondary.setStateValue(getString(R.string.add_more_info));
        ButtonComponentViewImpl bSecondary2 = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bSecondary);
        Intrinsics.checkExpressionValueIsNotNull(bSecondary2, "bSecondary");
        ViewUtils.setVisible$default(bSecondary2, false, 1, (Object) null);
        ButtonComponentViewImpl bPrimary = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bPrimary);
        Intrinsics.checkExpressionValueIsNotNull(bPrimary, "bPrimary");
        bPrimary.setStateValue(getString(R.string.cancel_more_info));
    }

    /**
     * If acceptance is required, secondary gets the cancel label and is shown, and primary becomes
     * "accept".
     */
    private final void updateAcceptButtons(CreditLimitChangeResult it) {
        if (!(it.isAcceptRequired())) return;

        ButtonComponentViewImpl bSecondary = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bSecondary);
        Intrinsics.checkExpressionValueIsNotNull(bSecondary, "bSecondary");
        bSecondary.setStateValue(getString(R.string.cancel_more_info));
        ButtonComponentViewImpl bSecondary2 = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bSecondary);
        Intrinsics.checkExpressionValueIsNotNull(bSecondary2, "bSecondary");
        ViewUtils.setVisible(bSecondary2, true);
        ButtonComponentViewImpl bPrimary = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bPrimary);
        Intrinsics.checkExpressionValueIsNotNull(bPrimary, "bPrimary");
        bPrimary.setStateValue(getString(R.string.me_accept));
    }

    /**
     * If a repeat is available, the repeat button is shown and primary is hidden. The click
     * handler captures this emission's result, so it opens the service with the repeat parameters
     * from that emission.
     */
    private final void updateRepeatButton(CreditLimitChangeResult it) {
        if (!(it.isRepeatAvailable())) return;

        ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bRepeat);
        Intrinsics.checkExpressionValueIsNotNull(buttonComponentViewImpl, "bRepeat");
        ViewUtils.setVisible$default(buttonComponentViewImpl, false, 1, (Object) null);
        ButtonComponentViewImpl bPrimary = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bPrimary);
        Intrinsics.checkExpressionValueIsNotNull(bPrimary, "bPrimary");
        ViewExtensions.hide(bPrimary);
        ((ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bRepeat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it2) {
                FragmentActivity activity = CreditLimitResultFragment.this.getActivity();
                // A null activity means the fragment is detached, and the click is then ignored.
                if (activity != null) {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity?:return@setOnClickListener");
                    ServicesListHelper.openService$default(ServicesListHelper.INSTANCE, activity, ServiceId.kep, it.getRepeatParams(), false, 8, null);
                }
            }
        });
    }

    /**
     * Without a Context nothing is updated. The tint attribute comes from info and becomes 0 when
     * info is null. A completed or accepted result shows the check icon, and any other result
     * shows the info outline.
     */
    private final void updateWarningIcon(CreditLimitChangeResult it) {
        Context context2 = getContext();
        if (context2 != null) {
            Intrinsics.checkExpressionValueIsNotNull(context2, "context ?: return");
            CreditLimitInfo info = it.getInfo();
            int colorRes = DimensionUtils.orZero(info != null ? Integer.valueOf(info.getColorAttr()) : null);
            int status = (it.isCompleted() || it.isAccepted()) ? R.drawable.ic_check_circle : R.drawable.ic_info_outline_settings;
            ((AppCompatImageView) _$_findCachedViewById(ViewIds.ivWarning)).setImageResource(status);
            ((AppCompatImageView) _$_findCachedViewById(ViewIds.ivWarning)).setColorFilter(ResourceCompat.getColorByAttr(context2, colorRes));
        }
    }

    private final void dismissStatus(CreditLimitChangeResult it) {
        it.isDismissRequest();
    }

    private final void requestCancel(CreditLimitChangeResult it) {
        it.isCancelRequest();
    }

    /**
     * Applies a full reset when the result asks for it. Because it runs after updateAcceptButtons
     * and updateMoreInfoButtons, it undoes their changes.
     */
    private final void refreshOnStatus(CreditLimitChangeResult it) {
        if (!(it.shouldResetButtons())) return;

        resetButtons();
    }

    /**
     * A completed or accepted result always ends with the baseline buttons. Example: a result both
     * accepted and requiring acceptance first shows secondary through updateAcceptButtons, then
     * loses it here.
     */
    private final void refreshOnError(CreditLimitChangeResult it) {
        if (it.isAccepted() || it.isCompleted()) {
            resetButtons();
        }
    }

    private final void confirmChange(CreditLimitChangeResult it) {
        it.isConfirmRequest();
    }

    @Override
    @NotNull
    protected Function0<CreditLimitResultViewModel> provideViewModelInitializer() {
        // The view model is built from getResult, so creating it triggers argument parsing through
        // InputModelLoader.
        return new CreditLimitViewModelInitializer();
    }

    final class CreditLimitViewModelInitializer extends Lambda implements Function0<CreditLimitResultViewModel> {
        CreditLimitViewModelInitializer() {
            super(0);
        }

        @NotNull
        @Override
        public final CreditLimitResultViewModel invoke() {
            // The trailing 2 and null follow Kotlin's default-argument convention: the
            // constructor's second parameter takes its default value.
            return new CreditLimitResultViewModel(CreditLimitResultFragment.this.getResult(), null, 2, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    @NotNull
    protected Class<CreditLimitResultViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();
        // Each new value on the view model's result data runs ChangeObserver, which redraws the
        // whole screen from that value.
        observe(((CreditLimitResultViewModel) getViewModel()).getResultData(), new ChangeObserver());
    }

    final class ChangeObserver extends Lambda implements Function1<CreditLimitChangeResult, Unit> {
        ChangeObserver() {
            super(1);
        }

        @Override
        public Unit invoke(CreditLimitChangeResult creditLimitChangeResult) {
            onChange(creditLimitChangeResult);
            return Unit.INSTANCE;
        }

        /**
         * The order of steps matters. The reset comes first, so each emission starts from the same
         * state. The flag-based updates then run in sequence, and later ones can override earlier
         * ones on the same button. The repeat step runs last, after any reset, so it can still
         * hide primary.
         */
        public final void onChange(CreditLimitChangeResult change) {
            CreditLimitResultFragment.this.resetButtons();
            AppCompatTextView tvTitle = (AppCompatTextView) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitle, "tvTitle");
            CreditLimitInfo h2 = change.getInfo();
            tvTitle.setText(h2 != null ? h2.getTitle() : null);
            AppCompatTextView tvTitle2 = (AppCompatTextView) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.tvTitle);
            Intrinsics.checkExpressionValueIsNotNull(tvTitle2, "tvTitle");
            CreditLimitInfo h3 = change.getInfo();
            CharSequence title = h3 != null ? h3.getTitle() : null;
            // The title is hidden when info is null or the title is empty. Example: a title of ""
            // sets the text to empty and hides the view.
            ViewUtils.setVisible((View) tvTitle2, title != null && title.length() > 0);
            AppCompatTextView tvDescription = (AppCompatTextView) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(tvDescription, "tvDescription");
            CreditLimitInfo h4 = change.getInfo();
            tvDescription.setText(h4 != null ? h4.getDescription() : null);
            AppCompatTextView tvDescription2 = (AppCompatTextView) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.tvDescription);
            Intrinsics.checkExpressionValueIsNotNull(tvDescription2, "tvDescription");
            CreditLimitInfo h5 = change.getInfo();
            CharSequence description = h5 != null ? h5.getDescription() : null;
            ViewUtils.setVisible((View) tvDescription2, description != null && description.length() > 0);
            CreditLimitResultFragment creditLimitResultFragment = CreditLimitResultFragment.this;
            Intrinsics.checkExpressionValueIsNotNull(change, "it");
            creditLimitResultFragment.updateAcceptButtons(change);
            CreditLimitResultFragment.this.dismissStatus(change);
            CreditLimitResultFragment.this.requestCancel(change);
            CreditLimitResultFragment.this.updateMoreInfoButtons(change);
            CreditLimitResultFragment.this.refreshOnStatus(change);
            CreditLimitResultFragment.this.refreshOnError(change);
            CreditLimitResultFragment.this.confirmChange(change);
            CreditLimitResultFragment.this.updateRepeatButton(change);
            // Colouring and the primary and secondary click listeners are set only when a Context
            // exists. Without one, this emission leaves those listeners as they were.
            Context context = CreditLimitResultFragment.this.getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return@observe");
                CreditLimitInfo info = change.getInfo();
                // This is the same attribute that updateWarningIcon uses, so the title colour
                // matches the icon tint. It is 0 when info is null.
                int colorRes = DimensionUtils.orZero(info != null ? Integer.valueOf(info.getColorAttr()) : null);
                CreditLimitResultFragment.this.updateWarningIcon(change);
                ((AppCompatTextView) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.tvTitle)).setTextColor(ResourceCompat.getColorByAttr(context, colorRes));
                ButtonComponentViewImpl bSecondary = (ButtonComponentViewImpl) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.bSecondary);
                Intrinsics.checkExpressionValueIsNotNull(bSecondary, "bSecondary");
                // The secondary button's text always uses the primary colour attribute, whatever
                // the status.
                bSecondary.getButton().setTextColor(ResourceCompat.getColorByAttr(context, R.attr.pb_primaryColor_attr));
                ButtonComponentViewImpl bPrimary = (ButtonComponentViewImpl) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.bPrimary);
                bPrimary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        CreditLimitResultFragment.this.getViewModel().onPrimaryButtonClick();
                    }
                });
                ButtonComponentViewImpl bSecondary2 = (ButtonComponentViewImpl) CreditLimitResultFragment.this._$_findCachedViewById(ViewIds.bSecondary);
                bSecondary2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        CreditLimitResultFragment.this.getViewModel().onSecondaryButtonClick();
                    }
                });
            }
        }
    }

    @Override
    @NotNull
    protected BaseToolbarConfig createToolbarConfig() {
        return new ToolbarConfig(Integer.valueOf(R.string.result));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * On a miss, the view is searched for in the fragment's root view and stored. When there is no
     * root view yet, or any longer, this returns null, and the callers' Intrinsics checks then
     * throw IllegalStateException.
     */
    public View _$_findCachedViewById(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i2);
            this.viewCache.put(Integer.valueOf(i2), view);
        }
        return view;
    }

    @Override // ua.renlalix.core.navigation.ResultListener
    public void onSmartIdResult(@NotNull NavigationResult<String> result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        // Only the data part of the navigation result is passed on to the view model.
        getViewModel().smartIdResult(result.getData());
    }

    /**
     * The MainView is the parent fragment if it implements MainView, and otherwise the host
     * context. If neither implements it, this throws. Navigation then pops back to
     * SettingsCardFragment. If that entry is not on the stack, it tries StatementsPagerFragment,
     * and if that also fails, the activity handles back itself.
     */
    @Override
    protected void navigateBack() {
        String name;
        Object parentFragment = getParentFragment();
        Context context = getContext();
        if (parentFragment == null || !(parentFragment instanceof MainView)) {
            if (!(context instanceof MainView)) {
                throw new IllegalStateException("you must implement interface " + MainView.class.getName());
            }
            parentFragment = context;
        }
        MainView _navView = (MainView) parentFragment;
        if (!_navView.popBackStackTo(SettingsCardFragment.class.getName())) {
            name = StatementsPagerFragment.class.getName();
            Intrinsics.checkExpressionValueIsNotNull(name, "StatementsPagerFragment::class.java.name");
            if (!_navView.popBackStackTo(name)) {
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is destroyed, so later lookups re-resolve against
        // the next view rather than returning views that have been detached.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending back request is handled on resume, when the fragment can safely change the
        // back stack.
        if (this.backPending) {
            navigateBack();
        }
    }
}
