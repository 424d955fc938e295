/*
 * Shows the confirmation screen for a card-to-card transfer: the card rows, an optional
 * destination, a commission block, a pay button and a switch for paying the receiver's commission.
 * The input model is read lazily from the arguments through InputModelLoader and is passed to the
 * view model, which supplies totals, progress and payment outcomes. onViewCreated builds the list
 * adapter and wires the controls. observeViewModel rebuilds the rows on each check result, locks
 * the controls while a request runs, and hands success and failure to PaymentSuccessHandler and
 * PaymentFailureHandler. The adapter created in onViewCreated must exist before a check result
 * arrives.
 */
package ua.renlalix.ap24v6.services.transfer;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.detail.DelegateAdapter;
import ua.renlalix.ap24v6.detail.delegates.CommissionModel;
import ua.renlalix.ap24v6.detail.delegates.FooterDelegate;
import ua.renlalix.ap24v6.detail.delegates.HeaderDelegate;
import ua.renlalix.ap24v6.detail.delegates.KeyValueModel;
import ua.renlalix.ap24v6.detail.delegates.SumModel;
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel;
import ua.renlalix.ap24v6.services.detail.model.DetailModel;
import ua.renlalix.ap24v6.services.detail.model.DetailUsualModel;
import ua.renlalix.ap24v6.shared.ui.theme.ContextStyles;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.toolbar.ToolbarHost;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.cards.format.amount.CardAmountFormatter;

public final class P2pDetailFragment extends BaseFragment<P2pDetailViewModel> {

    /**
     * Property metadata for inputModel; getInputModel reads the slot but takes its value only from
     * the lazy.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(P2pDetailFragment.class), "inputModel", "getInputModel()Lua/renlalix/ap24v6/services/transfer/P2pDetailTransport;"))};

    static {
        new Companion(null);
    }

    private final int layoutId = R.layout.p2p_detail_fragment;

    /**
     * Reading the input model here forces the lazy load, so a fragment without valid arguments
     * fails when its view model is created.
     */
    private final Function0<P2pDetailViewModel> viewModelProvider = new Function0<P2pDetailViewModel>() {
        @Override
        public P2pDetailViewModel invoke() {
            return new P2pDetailViewModel(access$getInputModel(P2pDetailFragment.this), null, 2, null);
        }
    };
    /**
     * Per-id view lookup cache. It is created on first use and cleared in onDestroyView, so it
     * never outlives the view hierarchy.
     */
    private HashMap _$_findViewCache;
    private final Class<P2pDetailViewModel> viewModelClass = P2pDetailViewModel.class;

    /**
     * Set only in onViewCreated when an activity is attached; the check-result observer reads it
     * through the accessor, which throws if it is unset.
     */
    private DelegateAdapter delegateController;

    /**
     * Backed by InputModelLoader; the first read parses the arguments and later reads return the
     * same object.
     */
    private final Lazy inputModelLazy;

    /**
     * Converts the view model's total with DimensionUtils.toAmount, then formats it with the send
     * currency; it is used for both the pay button label and the sum row.
     */
    private final String formatPaymentSum() {
        return CardAmountFormatter.format(Double.valueOf(DimensionUtils.toAmount(getViewModel().getTotalSum())), getSendCurrency());
    }

    private final String getSendCurrency() {
        String sendCurr = getInputModel().getRequest().getInfo().getResult().getSendCurr();
        // A null currency becomes "", so formatting still gets a non-null currency.
        return sendCurr != null ? sendCurr : "";
    }

    private final P2pDetailTransport getInputModel() {
        Lazy fVar = this.inputModelLazy;
        KProperty jVar = $$delegatedProperties[0];
        return (P2pDetailTransport) fVar.getValue();
    }

    /**
     * A null response gives an empty list. Otherwise the rows are ordered as the from card, the to
     * card, the destination (only when non-empty) and the commission block last.
     */
    private final List<DetailModel> buildDetailModels(P2pInfoResponse response) {
        if (response == null) {
            return CollectionsKt.emptyList();
        }
        DetailFromCardModel detailFromCardModel = new DetailFromCardModel(getInputModel().getFrom().getNumber(), R.string.from_card, getInputModel().getFromCardType(), null, false, null, 56, null);
        DetailFromCardModel detailFromCardModel2 = new DetailFromCardModel(getInputModel().getTo().getNumber(), R.string.to_the_card, getInputModel().getToCardType(), null, false, null, 56, null);
        KeyValueModel keyValueModel = new KeyValueModel(R.string.commistion_for_sender, CardAmountFormatter.format(Double.valueOf(DimensionUtils.toAmount(response.getTotalSendComm())), response.getSendCurr()));
        KeyValueModel keyValueModel2 = new KeyValueModel(R.string.commistion_for_receiver, CardAmountFormatter.format(Double.valueOf(DimensionUtils.toAmount(response.getTotalRecvComm())), response.getRecvCurr()));
        // The amount to credit is shown raw with String.valueOf, without the toAmount conversion
        // or formatter used for the rows above.
        KeyValueModel keyValueModel3 = new KeyValueModel(R.string.to_biting, String.valueOf(response.getAmountToCredit()) + " " + response.getRecvCurr());
        // When the sender pays for the receiver, the receiver-commission row is dropped. For
        // example, payForReceiver false gives three rows (sender, receiver, amount), and true
        // gives two (sender, amount).
        KeyValueModel[] keyValueModelArr = !getViewModel().getPayForReceiver() ? new KeyValueModel[]{keyValueModel, keyValueModel2, keyValueModel3} : new KeyValueModel[]{keyValueModel, keyValueModel3};
        Context context = getContext();
        // A detached fragment has no context, so styles are then resolved against the App
        // instance.
        CommissionModel commissionModel = new CommissionModel(ContextStyles.resolve(context != null ? context : App.Companion.getInstance()), keyValueModelArr, new SumModel(R.string.payment_sum, formatPaymentSum()));
        List<DetailModel> arrayList = CollectionsKt.mutableListOf(new DetailModel[]{detailFromCardModel, detailFromCardModel2});
        CharSequence destination = getInputModel().getDestination();
        // Destination shows only when it is non-null and has a length above zero; null and "" both
        // skip the row.
        boolean z = false;
        if (destination != null) {
            if (destination.length() > 0) {
                z = true;
            }
        }
        if (z) {
            arrayList.add(new DetailUsualModel(R.string.destination, destination, false, 4, null));
        }
        arrayList.add(commissionModel);
        return arrayList;
    }

    /**
     * Static bridges that let the anonymous observers and the payment handlers reach this
     * fragment's private members.
     */
    public static final String access$formatPaymentSum(P2pDetailFragment p2pDetailFragment) {
        return p2pDetailFragment.formatPaymentSum();
    }

    public static final String access$getSendCurrency(P2pDetailFragment p2pDetailFragment) {
        return p2pDetailFragment.getSendCurrency();
    }

    public static final P2pDetailTransport access$getInputModel(P2pDetailFragment p2pDetailFragment) {
        return p2pDetailFragment.getInputModel();
    }

    public static final List access$buildDetailModels(P2pDetailFragment p2pDetailFragment, P2pInfoResponse p2pInfoResponse) {
        return p2pDetailFragment.buildDetailModels(p2pInfoResponse);
    }

    public static final DelegateAdapter access$getDelegateController$p(P2pDetailFragment p2pDetailFragment) {
        DelegateAdapter delegateAdapter = p2pDetailFragment.delegateController;
        if (delegateAdapter != null) {
            return delegateAdapter;
        }
        // Reached when a check result arrives before onViewCreated created the adapter, or when no
        // activity was attached then.
        Intrinsics.throwUninitializedPropertyAccessException("delegateControllerAdapter");
        throw null;
    }

    public static final ToolbarHost access$getToolbar(P2pDetailFragment p2pDetailFragment) {
        return p2pDetailFragment.getToolbarHost();
    }

    @Override
    protected Function0<P2pDetailViewModel> getViewModelProvider() {
        return this.viewModelProvider;
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected Class<P2pDetailViewModel> getViewModelClass() {
        return this.viewModelClass;
    }

    @Override
    public void observeViewModel() {
        // Each observer below is registered on the same view model instance, which is also passed
        // to both payment handlers.
        P2pDetailViewModel viewModel = getViewModel();
        observe(viewModel.getCheckResult(), new Function1<P2pInfoResponse, Unit>() {
            @Override
            public Unit invoke(P2pInfoResponse response) {
                // The whole row list is replaced on each result and the pay label is refreshed,
                // because the total may change with the commission choice.
                access$getDelegateController$p(P2pDetailFragment.this).setItems(access$buildDetailModels(P2pDetailFragment.this, response));
                ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bNext);
                Intrinsics.checkExpressionValueIsNotNull(buttonComponentViewImpl, "bNext");
                buttonComponentViewImpl.setStateValue(getString(R.string.pay, access$formatPaymentSum(P2pDetailFragment.this)));
                return Unit.INSTANCE;
            }
        });
        observe(viewModel.getToolbarProgressData(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean inProgress) {
                // While a request is in progress, the switch and the pay button are disabled and
                // the toolbar shows progress; the toolbar update is skipped when there is no host.
                SwitchCompat switchCompat = (SwitchCompat) _$_findCachedViewById(ViewIds.switchPayComistion);
                Intrinsics.checkExpressionValueIsNotNull(switchCompat, "switchPayComistion");
                switchCompat.setEnabled(!inProgress);
                ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bNext);
                Intrinsics.checkExpressionValueIsNotNull(buttonComponentViewImpl, "bNext");
                buttonComponentViewImpl.setEnabled(!inProgress);
                ToolbarHost toolbarHost = access$getToolbar(P2pDetailFragment.this);
                if (toolbarHost != null) {
                    Intrinsics.checkExpressionValueIsNotNull(inProgress, "it");
                    toolbarHost.showProgress(inProgress.booleanValue());
                }
                return Unit.INSTANCE;
            }
        });
        // Both handlers get the view model for the total and the fragment for navigation and
        // currency.
        observe(viewModel.getPaymentSuccessData(), new PaymentSuccessHandler(viewModel, this));
        observe(viewModel.getPaymentFailData(), new PaymentFailureHandler(viewModel, this));
    }

    @Override
    protected ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig().setTitle(R.string.confirmation);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The first lookup of an id searches the root view and stores the result. It returns null when
     * the fragment has no view, and such a miss is not cached.
     */
    public View _$_findCachedViewById(int i2) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i2));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(i2);
            this._$_findViewCache.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps views from the old hierarchy from being
        // returned once the view is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ButtonComponentViewImpl buttonComponentViewImpl = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bNext);
        Intrinsics.checkExpressionValueIsNotNull(buttonComponentViewImpl, "bNext");
        // The label is set from the current total before any check result arrives; the observer
        // replaces it later.
        buttonComponentViewImpl.setStateValue(getString(R.string.pay, formatPaymentSum()));
        ButtonComponentViewImpl buttonComponentViewImpl2 = (ButtonComponentViewImpl) _$_findCachedViewById(ViewIds.bNext);
        Intrinsics.checkExpressionValueIsNotNull(buttonComponentViewImpl2, "bNext");
        ViewUtils.setClickListener(buttonComponentViewImpl2, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                getViewModel().onNextButtonClick();
                return Unit.INSTANCE;
            }
        });
        // Only in pay-for-receiver mode is the switch forced on; in every mode its changes reach
        // the view model.
        if (getViewModel().getPayForReceiver()) {
            SwitchCompat switchCompat = (SwitchCompat) _$_findCachedViewById(ViewIds.switchPayComistion);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat, "switchPayComistion");
            ViewUtils.setEnabled(switchCompat, false, 1, null);
            SwitchCompat switchCompat2 = (SwitchCompat) _$_findCachedViewById(ViewIds.switchPayComistion);
            Intrinsics.checkExpressionValueIsNotNull(switchCompat2, "switchPayComistion");
            // The switch is checked before the listener below is attached, so this forced state
            // does not call payForReceiver on the view model.
            switchCompat2.setChecked(true);
        }
        ((SwitchCompat) _$_findCachedViewById(ViewIds.switchPayComistion)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                getViewModel().payForReceiver(isChecked);
            }
        });
        // Without an activity the adapter is never created, and a later check result then throws
        // in the accessor.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            DelegateAdapter delegateAdapter = new DelegateAdapter(activity);
            delegateAdapter.addDelegate(new HeaderDelegate(activity));
            delegateAdapter.addDelegate(new FooterDelegate(activity));
            // The initial rows come from the view model's current info; while that is null the
            // list starts empty.
            delegateAdapter.setItems(buildDetailModels(getViewModel().getCurrentInfo()));
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
            delegateAdapter.attachTo(recyclerView);
            this.delegateController = delegateAdapter;
        }
    }

    public P2pDetailFragment() {
        // Only the lazy is created here; the arguments are not read until getInputModel is first
        // called.
        this.inputModelLazy = LazyKt.lazy(new InputModelLoader(this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
