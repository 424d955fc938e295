/*
 * Base screen for changing one card setting; each concrete screen supplies the setting type
 * through getTypeSetting. That type sets the toolbar title, the action button label, the optional
 * description and the success snack bar text. The card value comes from the "arg_card" argument,
 * and both the card and the type go into the view model. A tap on the action button calls the view
 * model's doAction. After that, the success stream either starts a confirmation or ends with an OK
 * result, the status stream shows the snack bar and closes, and a network error shows an error
 * snack bar and closes.
 */
package ua.renlalix.ap24v6.services.cardsetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import dynamic.components.elements.button.ButtonComponentViewImpl;
import dynamic.components.elements.button.ButtonComponentViewState;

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
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.services.cardsetting.types.CardSettingType;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.snackbar.models.SnackBarError;
import ua.renlalix.core.snackbar.models.SnackBarText;
import ua.renlalix.core.toolbar.ToolbarConfig2;
import ua.renlalix.core.toolbar.ToolbarConfig;

public abstract class BaseSettingsCardFragment extends BaseFragment<SettingsCardViewModel> {
    static final KProperty[] $$delegatedProperties;
    /**
     * Resolved on first access only; Kotlin's lazy keeps that first result, null included, for the
     * fragment's lifetime.
     */
    private final Lazy mainContainerView$delegate = LazyKt.lazy(new MainContainerViewInitializer(this));
    private final int layoutRes = R.layout.base_setting_card_fragment;
    private final Class<SettingsCardViewModel> viewModelClass = SettingsCardViewModel.class;
    /**
     * The base class gets this factory through getViewModelInitializer.
     */
    private final Function0<SettingsCardViewModel> viewModelInitializer = new ViewModelInitializer(this);
    /**
     * Child views of the fragment's own view, keyed by id; cleared in onDestroyView.
     */
    private HashMap _$_findViewCache;

    // Property metadata for the lazily resolved main container view
    static {
        PropertyReference1Impl mainContainerViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseSettingsCardFragment.class), "mainContainerView", "getMainContainerView()Landroid/view/View;");
        Reflection.property1(mainContainerViewProperty);
        $$delegatedProperties = new KProperty[]{mainContainerViewProperty};
    }

    /**
     * Finds the container in the host activity rather than in this fragment's view, so the success
     * snack bar is placed on the activity layout. Returns null when the fragment has no activity.
     */
    class MainContainerViewInitializer extends Lambda<View> implements Function0<View> {
        final BaseSettingsCardFragment fragment;

        MainContainerViewInitializer(BaseSettingsCardFragment baseSettingsCardFragment) {
            super(0);
            this.fragment = baseSettingsCardFragment;
        }

        @Override
        public final View invoke() {
            Activity activity = this.fragment.getActivity();
            if (activity == null) {
                return null;
            }
            View container = activity.findViewById(R.id.container);
            return container;
        }
    }

    class ViewModelInitializer extends Lambda<SettingsCardViewModel> implements Function0<SettingsCardViewModel> {
        final BaseSettingsCardFragment fragment;

        ViewModelInitializer(BaseSettingsCardFragment baseSettingsCardFragment) {
            super(0);
            this.fragment = baseSettingsCardFragment;
        }

        @Override
        public final SettingsCardViewModel invoke() {
            // With no arguments or no "arg_card" entry the card becomes the empty string, so the
            // view model never gets null here. The setting type comes from the subclass.
            String card;
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
                card = arguments.getString("arg_card");
            } else {
                card = null;
            }
            if (card == null) {
                card = "";
            }
            CardSettingType cardSettingType = this.fragment.getTypeSetting();
            return new SettingsCardViewModel(card, cardSettingType);
        }
    }

    class SuccessDataObserver extends Lambda<Unit> implements Function1<String, Unit> {
        final BaseSettingsCardFragment fragment;

        SuccessDataObserver(BaseSettingsCardFragment baseSettingsCardFragment) {
            super(1);
            this.fragment = baseSettingsCardFragment;
        }

        @Override
        public Unit invoke(String data) {
            handle(data);
            return Unit.INSTANCE;
        }

        /**
         * Forwards each value from the view model's success stream to handleConfirmation.
         */
        public final void handle(String data) {
            BaseSettingsCardFragment.onSuccessData(this.fragment, data);
        }
    }

    class StatusSettingsObserver extends Lambda<Unit> implements Function1<Unit, Unit> {
        final BaseSettingsCardFragment fragment;

        StatusSettingsObserver(BaseSettingsCardFragment baseSettingsCardFragment) {
            super(1);
            this.fragment = baseSettingsCardFragment;
        }

        @Override
        public Unit invoke(Unit unit) {
            handle(unit);
            return Unit.INSTANCE;
        }

        /**
         * Each emission of the status stream, whatever its value, shows the snack bar and then
         * closes the screen.
         */
        public final void handle(Unit unit) {
            BaseSettingsCardFragment.onStatusSettingsChanged(this.fragment);
            BaseSettingsCardFragment.onCloseAction(this.fragment);
        }
    }

    class ActionClickListener implements View.OnClickListener {
        final BaseSettingsCardFragment fragment;

        ActionClickListener(BaseSettingsCardFragment baseSettingsCardFragment) {
            this.fragment = baseSettingsCardFragment;
        }

        @Override
        public final void onClick(View view) {
            // Every tap reaches the view model's doAction through onActionClicked, which
            // subclasses may override.
            this.fragment.onActionClicked();
        }
    }

    /**
     * Reads through the lazy delegate, so the first call does the activity lookup.
     */
    private final View getMainContainerView() {
        Lazy lazy = this.mainContainerView$delegate;
        KProperty property = $$delegatedProperties[0];
        return (View) lazy.getValue();
    }

    /**
     * Shows a snack bar only when the setting type has a non-zero text resource and the activity
     * container exists; otherwise nothing happens.
     */
    private final void showSnackBarText() {
        if (getTypeSetting().getSnackBarTextRes() != 0) {
            View view = getMainContainerView();
            if (view != null) {
                String string = getString(getTypeSetting().getSnackBarTextRes());
                Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(typeSetting.snackBarTextRes)");
                // Uses the same duration code and flag as the error snack bar in showError.
                showSnackBar(view, new SnackBarText(string), -3, false);
            }
        }
    }

    public static final void onCloseAction(BaseSettingsCardFragment baseSettingsCardFragment) {
        baseSettingsCardFragment.finishAction();
    }

    public static final void onSuccessData(BaseSettingsCardFragment baseSettingsCardFragment, String data) {
        baseSettingsCardFragment.handleConfirmation(data);
    }

    public static final void onStatusSettingsChanged(BaseSettingsCardFragment baseSettingsCardFragment) {
        baseSettingsCardFragment.showSnackBarText();
    }

    // A non-empty value means the change still has to be confirmed
    private final void handleConfirmation(String data) {
        boolean isEmpty;
        // Null and "" both count as empty. An empty value sets the OK result, shows the snack bar
        // and closes, in that order, and starts no confirmation. A value such as "abc" goes to
        // startConfirm, and the screen stays open.
        if (data == null || data.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            sendSuccessResult();
            showSnackBarText();
            finishAction();
            return;
        }
        getViewModel().startConfirm(data);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Function0<Object> getViewModelInitializer() {
        // Cast to a raw Function0 because the base class declares a Function0 of Object.
        return (Function0) this.viewModelInitializer;
    }

    @Override
    public int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    public Class<SettingsCardViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    /** The view model, as the setting screens name it. */
    public final SettingsCardViewModel getSettingsViewModel() {
        return getViewModel();
    }

    /** Leaves the screen. */
    public final void close() {
        finishAction();
    }

    /**
     * Each close path in this class goes through here to closeScreen.
     */
    private void finishAction() {
        closeScreen();
    }

    /** The change is done: the host activity's result is set to OK. */
    private void sendSuccessResult() {
        // With no activity no result is set, but the rest of the success path still runs.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void observeLiveData() {
        // The base class's observers are registered before this class's two streams.
        super.observeLiveData();
        observe((LiveData) getViewModel().getOnSuccessData(), (Function1) new SuccessDataObserver(this));
        observe((LiveData) getViewModel().getStatusSettingsData(), (Function1) new StatusSettingsObserver(this));
    }

    @Override
    protected ToolbarConfig2 getToolbarConfig() {
        // The toolbar title comes from the setting type's title resource, boxed as an Integer.
        return new ToolbarConfig(Integer.valueOf(getTypeSetting().getTitleToolbarRes()));
    }

    public void onActionClicked() {
        getViewModel().doAction();
    }

    /**
     * Called again each time the type is needed; the value is not cached here.
     */
    public abstract CardSettingType getTypeSetting();

    /**
     * Runs from onDestroyView, so views of a destroyed hierarchy are not handed out after the view
     * is recreated.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when there is no view yet or it is gone. A view found once is
     * kept until the cache is cleared.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void showError(NetworkError networkError) {
        // The error snack bar goes on the fragment's own view, unlike showSnackBarText, which uses
        // the activity container. With no view no snack bar is shown, but the screen still closes.
        Intrinsics.checkParameterIsNotNull(networkError, "message");
        View view = getView();
        if (view != null) {
            showSnackBar(view, new SnackBarError(getString(R.string.error1), networkError.getMessageString(view.getContext())), -3, false);
        }
        finishAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ((ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bAction)).setOnClickListener(new ActionClickListener(this));
        // The label comes from the type's button text resource and is set on the button's view
        // state, not directly on the view.
        ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bAction);
        Intrinsics.checkExpressionValueIsNotNull((Object) buttonComponentViewImpl, "bAction");
        ButtonComponentViewState buttonComponentViewStateValue = buttonComponentViewImpl.getViewState();
        Intrinsics.checkExpressionValueIsNotNull((Object) buttonComponentViewStateValue, "bAction.viewState");
        buttonComponentViewStateValue.setValue(getString(getTypeSetting().getTextButtonRes()));
        // A zero resource id means no description, so the label keeps whatever the layout gives
        // it.
        if (getTypeSetting().getTextInfoRes() != 0) {
            ((AppCompatTextView) _$_findCachedViewById(ViewIds.tvDesc)).setText(getTypeSetting().getTextInfoRes());
        }
    }
}
