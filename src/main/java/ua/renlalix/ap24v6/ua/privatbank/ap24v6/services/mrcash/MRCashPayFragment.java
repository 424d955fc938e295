/*
 * Shows a confirmation screen for paying toward a credit contract. The factory packs a prepared
 * payment, the contract, a card id and two flags into the fragment's arguments, and the view-model
 * initializer unpacks the same keys to build MRCashPayViewModel. Once the view exists,
 * onViewCreated wires a delegate adapter onto the info list and a pay button that calls
 * createPayment. observeLiveData subscribes four observers that either fill the list and the
 * button label, or navigate to a success or failure result screen. delegateAdapter is set only in
 * onViewCreated, and the list observer throws if it reads it before then.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import dynamic.components.elements.button.ButtonComponentViewImpl;

import java.util.HashMap;
import java.util.List;

import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.MainView;
import ua.renlalix.ap24v6.NavigationHelper;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.detail.DelegateAdapter;
import ua.renlalix.ap24v6.detail.delegates.DetailGroupDelegate;
import ua.renlalix.ap24v6.detail.delegates.DetailItemDelegate;
import ua.renlalix.ap24v6.services.detail.model.DetailModel;
import ua.renlalix.ap24v6.services.mobipay.MobipayRequestBuilder;
import ua.renlalix.ap24v6.services.mobipay.MobipayScreen;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavDirection;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash.models.PreparePaymentResponseBean;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.part_payments.models.ContractBean;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.p24core.cards.format.AmountFormatter;

/**
 * Binds BaseFragment to MRCashPayViewModel; the overrides below supply the layout, the view-model
 * class, its initializer and the toolbar title.
 */
public final class MRCashPayFragment extends BaseFragment<MRCashPayViewModel> {

    /**
     * The single Factory instance, assigned in the static initializer; both static newInstance
     * methods delegate to it.
     */
    public static final Factory Companion;

    /** The payment screen for a prepared payment, as Kotlin callers reach it. */
    public static MRCashPayFragment newInstance(PreparePaymentResponseBean preparePaymentResponseBean, ContractBean contractBean,
                                                String cardId, boolean isRegular, boolean isEarlyRepayment) {
        return Companion.createWithPaymentArgs(preparePaymentResponseBean, contractBean, cardId, isRegular, isEarlyRepayment);
    }

    /** The payment screen for a contract alone, as Kotlin callers reach it. */
    public static MRCashPayFragment newInstanceFromContract(ContractBean contractBean) {
        return Companion.createForContract(contractBean);
    }

    /**
     * The two creation paths differ only in which argument keys they write. After
     * createForContract, the view model gets null for the prepared payment and the card id, and
     * false for both flags.
     */
    public static final class Factory {
        private Factory() {}

        /**
         * The marker is ignored; this public constructor only lets the static initializer call it
         * with null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final MRCashPayFragment createWithPaymentArgs(PreparePaymentResponseBean preparePaymentResponseBean,
                                                             ContractBean contractBean,
                                                             String cardId,
                                                             boolean isRegular,
                                                             boolean isEarlyRepayment) {
            // Each check throws, naming the parameter, when that argument is null; the two
            // booleans need no check.
            Intrinsics.checkParameterIsNotNull(preparePaymentResponseBean, "preparePaymentResponseBean");
            Intrinsics.checkParameterIsNotNull(contractBean, "contractBean");
            Intrinsics.checkParameterIsNotNull(cardId, "cardId");

            MRCashPayFragment fragment = new MRCashPayFragment();
            Bundle bundle = new Bundle();
            // These keys must match the ones read in ViewModelFactory and onAttach exactly; a
            // mismatched key yields null or false rather than an error.
            bundle.putParcelable("PRE_PAYMENT_ARG", preparePaymentResponseBean);
            bundle.putParcelable("CREDIT_ARG", contractBean);
            bundle.putString("CARD_ID_ARG", cardId);
            bundle.putBoolean("IS_REGULAR_ARG", isRegular);
            bundle.putBoolean("IS_EARLY_REPAYMENT_ARG", isEarlyRepayment);
            fragment.setArguments(bundle);
            return fragment;
        }

        public final MRCashPayFragment createForContract(ContractBean contractBean) {
            Intrinsics.checkParameterIsNotNull(contractBean, "contractBean");
            MRCashPayFragment fragment = new MRCashPayFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("CREDIT_ARG", contractBean);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Maps a view id to the View found under the fragment's root view; onDestroyView clears it so
     * a recreated view hierarchy never gets stale views.
     */
    private HashMap viewCache;

    /**
     * Assigned only in onViewCreated, and only when an activity is present; reads go through
     * access$getDelegateAdapter$p, which throws while it is unset.
     */
    private DelegateAdapter delegateAdapter;

    private final int layoutResId = R.layout.mr_cash_pay_fragment;

    private final Class<MRCashPayViewModel> viewModelClassOf = MRCashPayViewModel.class;

    /**
     * The CREDIT_ARG parcelable copied in onAttach, or null without arguments; here it supplies
     * only the IBAN in the success message.
     */
    private ContractBean contract;

    /**
     * Built in the constructor and returned by getViewModelInitializer.
     */
    private Function0<MRCashPayViewModel> viewModelFactory;

    static {
        // Reflection metadata of the lazily delegated mainView property.
        KProperty[] delegatedProperties = new KProperty[1];
        PropertyReference1Impl mainViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(MRCashPayFragment.class), "mainView",
                "getMainView()Lua/renlalix/ap24v6/MainView;");
        Reflection.property1(mainViewProperty);
        delegatedProperties[0] = mainViewProperty;
        Companion = new Factory(null);
    }

    public MRCashPayFragment() {
        final class ViewModelFactory extends Lambda<MRCashPayViewModel> implements Function0<MRCashPayViewModel> {
            ViewModelFactory() {
                super(0);
            }

            @Override
            public final MRCashPayViewModel invoke() {
                Bundle arguments;
                Bundle arguments1;
                Bundle arguments2;
                Bundle arguments3;
                Bundle arguments4;
                MRCashPayViewModel model;
                // Each argument falls back to null or false when there is no bundle; the three
                // repositories take their defaults.
                model = new MRCashPayViewModel((arguments = MRCashPayFragment.this.getArguments()) != null
                        ? (PreparePaymentResponseBean) arguments.getParcelable("PRE_PAYMENT_ARG") : null,
                        (arguments1 = MRCashPayFragment.this.getArguments()) != null
                        ? (ContractBean) arguments1.getParcelable("CREDIT_ARG") : null,
                        (arguments2 = MRCashPayFragment.this.getArguments()) != null
                        ? arguments2.getString("CARD_ID_ARG") : null,
                        (arguments3 = MRCashPayFragment.this.getArguments()) != null
                        ? arguments3.getBoolean("IS_REGULAR_ARG") : false,
                        (arguments4 = MRCashPayFragment.this.getArguments()) != null
                        ? arguments4.getBoolean("IS_EARLY_REPAYMENT_ARG") : false);
                return model;
            }
        }
        // The lambda reads getArguments when it is invoked, not when it is built. Arguments that
        // the factory sets after calling new MRCashPayFragment() are therefore still seen.
        viewModelFactory = new ViewModelFactory();
        // Resolves the MainView from the parent fragment or, failing that, from the context.
        final class MainViewProvider extends Lambda<MainView> implements Function0<MainView> {
            MainViewProvider() {
                super(0);
            }

            @Override
            public final MainView invoke() {
                Fragment fragment = MRCashPayFragment.this;
                Fragment parentFragment = fragment.getParentFragment();
                Object context = fragment.getContext();
                // A parent fragment that implements MainView wins. Otherwise the context must
                // implement it; for example, a fragment nested in a non-MainView parent inside a
                // MainView activity resolves to the activity.
                if (parentFragment != null && parentFragment instanceof MainView) {
                    context = parentFragment;
                } else if (!(context instanceof MainView)) {
                    throw new IllegalStateException("you must implement interface " + MainView.class.getName());
                }
                return (MainView) context;
            }
        }
        LazyKt.lazy(new MainViewProvider());
    }

    /**
     * Static accessors let the local observer classes in observeLiveData reach private members of
     * this fragment.
     */
    public static final ContractBean access$getContract$p(MRCashPayFragment fragment) {
        return fragment.contract;
    }

    public static final void access$openResultScreen(MRCashPayFragment fragment, int titleRes, String message,
            String amount) {
        fragment.openResultScreen(titleRes, message, amount);
    }

    public static final DelegateAdapter access$getDelegateAdapter$p(MRCashPayFragment fragment) {
        DelegateAdapter adapter = fragment.delegateAdapter;
        if (adapter == null) {
            // This call already throws, naming the property "delegateControllerAdapter"; the throw
            // null only ends the branch for Java's flow rules.
            Intrinsics.throwUninitializedPropertyAccessException("delegateControllerAdapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Navigates to the shared success screen described by ResultRequestBuilder; the remaining
     * navigateTo arguments are passed as null.
     */
    private final void openResultScreen(int titleRes, String message, String amount) {
        NavigationHelper.getNavigator(this)
                .navigateTo(new NavDirection(new ResultRequestBuilder(titleRes, message, amount), null), null, null, null, null);
    }

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Checks the cache first. On a miss it searches the current root view and caches the result.
     * When there is no root view, for example after onDestroyView, it returns null without
     * caching. A cached null lookup is retried on the next call, because get returns null for it
     * too.
     */
    public View _$_findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View viewById = (View) viewCache.get(i);
        if (viewById == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            viewById = view.findViewById(i);
            viewCache.put(i, viewById);
        }
        return viewById;
    }

    /**
     * Registers one observer for each of the four view-model streams: the prepared-payment state,
     * contract closing, confirm success and confirm error.
     */
    @Override
    public void observeLiveData() {
        final class PreparePaymentObserver extends Lambda implements Function1 {
            PreparePaymentObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((Pair) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair<? extends List<? extends DetailModel>, Double> pair) {
                // Replaces the whole list with the pair's first element; the second element is the
                // amount used for the button label.
                MRCashPayFragment.access$getDelegateAdapter$p(MRCashPayFragment.this).setItems(pair.getFirst());
                BottomButtonView bNext = (BottomButtonView) MRCashPayFragment.this._$_findCachedViewById(ViewIds.bNext);
                Intrinsics.checkExpressionValueIsNotNull(bNext, "bNext");
                ButtonComponentViewImpl button = bNext.getButton();
                Intrinsics.checkExpressionValueIsNotNull(button, "bNext.button");
                // The amount is formatted as UAH and inserted into R.string.pay; for example, a
                // second value of 250.0 becomes the formatted amount shown on the button.
                button.setStateValue(MRCashPayFragment.this.getString(R.string.pay,
                        AmountFormatter.INSTANCE.formatAmount(pair.getSecond(), "UAH")));
            }
        }
        observe((LiveData) getViewModel().getPreparePaymentStateLiveData(), (Function1) new PreparePaymentObserver());
        final class CloseContractObserver extends Lambda implements Function1 {
            CloseContractObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((Pair) o1);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair<Double, String> pair) {
                // Early repayment finished: the title is fixed, the message is the pair's second
                // element, and the amount text comes from String.valueOf on the first, so 1200.0
                // becomes "1200.0".
                MRCashPayFragment.access$openResultScreen(MRCashPayFragment.this,
                        R.string.mrcash_early_repayment_was_successfully, pair.getSecond(),
                        String.valueOf(((Number) pair.getFirst()).doubleValue()));
            }
        }
        observe((LiveData) getViewModel().getCloseContractLiveData(), (Function1) new CloseContractObserver());
        final class ConfirmSuccessObserver extends Lambda implements Function1 {
            ConfirmSuccessObserver() {
                super(1);
            }

            public final void invoke(Double amount) {
                MRCashPayFragment fragment = MRCashPayFragment.this;
                Object[] args = new Object[1];
                // Uses the contract captured in onAttach, not a value from the stream.
                ContractBean bean = MRCashPayFragment.access$getContract$p(fragment);
                String iban;
                if (bean != null) {
                    iban = bean.getIban();
                } else {
                    iban = null;
                }
                // Falls back to an empty string when either the contract or its IBAN is null, so
                // the format argument is never null.
                args[0] = iban == null ? "" : iban;
                String string = fragment.getString(R.string.mrcash_pay_success, args);
                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.mrcas\u2026ractBean?.iban.orEmpty())");
                // The confirmed amount is passed as plain text; for example, 500.0 becomes
                // "500.0".
                MRCashPayFragment.access$openResultScreen(fragment, R.string.payment_processing, string,
                        String.valueOf(amount.doubleValue()));
            }

            @Override
            public Object invoke(Object o1) {
                invoke((Double) o1);
                return Unit.INSTANCE;
            }
        }
        observe((LiveData) getViewModel().getConfirmSuccessResultLiveData(), (Function1) new ConfirmSuccessObserver());
        final class ConfirmErrorObserver extends Lambda implements Function1 {
            ConfirmErrorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o1) {
                invoke((Pair) o1);
                return Unit.INSTANCE;
            }

            /**
             * On a failed confirmation, builds a failure screen inline instead of using
             * ResultRequestBuilder; the pair holds the amount first and the NetworkError second.
             */
            public final void invoke(Pair<Double, ? extends NetworkError> result) {
                final class FailureRequestBuilder extends Lambda implements Function1 {
                    FailureRequestBuilder() {
                        super(1);
                    }

                    public final void buildFailureRequest(MobipayRequestBuilder receiver) {
                        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
                        receiver.setTitle(R.string.payment_failed);
                        // The failure can be cancelled (the default); the error text is the
                        // network error's message.
                        receiver.setScreen(new MobipayScreen.Failure(
                                ((NetworkError) result.getSecond()).getMessageString(requireContext()),
                                MRCashPayFragment.class, true));
                        // Amount text comes from String.valueOf on the first element, with the
                        // currency fixed to UAH.
                        receiver.setAmount(String.valueOf(((Number) result.getFirst()).doubleValue()), "UAH");
                        // Back from the failure screen returns to this fragment, while success
                        // screens go back to the wallet.
                        receiver.setBackTo(MRCashPayFragment.class);
                    }

                    @Override
                    public Object invoke(Object o1) {
                        buildFailureRequest((MobipayRequestBuilder) o1);
                        return Unit.INSTANCE;
                    }
                }
                NavigationHelper.getNavigator(MRCashPayFragment.this)
                        .navigateTo(new NavDirection(new FailureRequestBuilder(), null), null, null, null, null);
            }
        }
        observe((LiveData) getViewModel().getConfirmErrorResultLiveData(), (Function1) new ConfirmErrorObserver());
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Function0<Object> getViewModelInitializer() {
        // Returns the same factory instance on every call, cast to the raw Function0 that the base
        // signature expects.
        return (Function0) viewModelFactory;
    }

    @Override
    public int getLayoutId() {
        return layoutResId;
    }

    @Override
    public Class<MRCashPayViewModel> getViewModelClass() {
        return viewModelClassOf;
    }

    @Override
    protected ToolbarConfig getToolbarConfig() {
        // The toolbar shows only the confirmation title.
        return new ToolbarConfig(Integer.valueOf(R.string.confirmation));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        Bundle arguments = getArguments();
        // Read on attach so the contract is ready before any observer fires; it stays null when
        // there are no arguments or no CREDIT_ARG entry.
        contract = arguments != null ? (ContractBean) arguments.getParcelable("CREDIT_ARG") : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the cache is emptied once the old view is gone and later lookups
        // search the new view.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Without an activity nothing is wired: the adapter stays unset and the pay button gets no
        // listener.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            // The adapter gets two registered delegates, one for detail items and one for detail
            // groups, before it is attached to rvInfo.
            DelegateAdapter $receiver = new DelegateAdapter(activity);
            $receiver.addDelegate(new DetailItemDelegate(activity));
            $receiver.addDelegate(new DetailGroupDelegate(activity));
            RecyclerView rvInfo = (RecyclerView) _$_findCachedViewById(ViewIds.rvInfo);
            Intrinsics.checkExpressionValueIsNotNull(rvInfo, "rvInfo");
            $receiver.attachTo(rvInfo);
            // Assigned only after the adapter is attached, so observers never see a detached
            // adapter.
            delegateAdapter = $receiver;
            ((BottomButtonView) _$_findCachedViewById(ViewIds.bNext)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // Each click calls createPayment again; nothing here guards against repeated
                    // taps.
                    MRCashPayFragment.this.getViewModel().createPayment();
                }
            });
        }
    }

}
