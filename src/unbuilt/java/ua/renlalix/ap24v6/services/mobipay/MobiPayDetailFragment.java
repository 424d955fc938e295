/*
 * Shows a confirmation screen for a mobile top-up payment, then opens a result screen once the
 * view model reports success or failure. The payment input is read lazily from the fragment
 * arguments, as a serialized object or as a JSON string. That one cached object feeds the view
 * model factory, the detail rows, the pay button label and both result screens. onViewCreated
 * labels the button with the formatted total, sends its clicks to the view model and fills a
 * recycler view with three rows. observeData attaches two observers, and both navigate to the same
 * result screen, configured differently.
 */
package ua.renlalix.ap24v6.services.mobipay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import lib.base.core.di.Injector;
import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.ap24v6.NavigationHelper;
import ua.renlalix.ap24v6.ViewIds;
import ua.renlalix.ap24v6.detail.DelegateAdapter;
import ua.renlalix.ap24v6.detail.delegates.CommissionModel;
import ua.renlalix.ap24v6.detail.delegates.DetailDelegate;
import ua.renlalix.ap24v6.detail.delegates.KeyValueModel;
import ua.renlalix.ap24v6.detail.delegates.PhoneDetailModel;
import ua.renlalix.ap24v6.detail.delegates.SumModel;
import ua.renlalix.ap24v6.services.detail.model.DetailFromCardModel;
import ua.renlalix.ap24v6.services.detail.model.DetailModel;
import ua.renlalix.ap24v6.services.transfer.PaymentResult;
import ua.renlalix.ap24v6.shared.base.commission.CommissionStyle;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.MobiPayScreen;
import ua.renlalix.ap24v6.views.BottomButtonView;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.navigation.InputModelRequiredException;
import ua.renlalix.core.network.errors.NetworkError;
import ua.renlalix.core.toolbar.ToolbarConfig;
import ua.renlalix.core.utils.DimensionUtils;
import ua.renlalix.core.utils.ViewUtils;
import ua.renlalix.p24core.cards.format.amount.AmountFormatter;

public final class MobiPayDetailFragment extends BaseFragment<MobiPayDetailViewModel> {

    private final int layoutId = R.layout.mobipay_detail_fragment;
    private final Class<MobiPayDetailViewModel> viewModelClass = MobiPayDetailViewModel.class;
    /**
     * Parses the arguments on the first getPayResult call and returns that same instance
     * afterwards. Parsing throws if the arguments or the model are missing.
     */
    private final Lazy payResultDelegate = LazyKt.lazy(new PayResultInitializer(this));
    /**
     * Handed to the base class through getViewModelFactory. It reads payResult, so the arguments
     * must already be set whenever the base class invokes it.
     */
    private final Function0<MobiPayDetailViewModel> viewModelFactory = new ViewModelInitializer();
    static final KProperty[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MobiPayDetailFragment.class), "payResult", "getPayResult()Lua/renlalix/ap24v6/services/mobipay/MobiDetailInfo;"))};
    /**
     * Maps view ids to views. It stays null until the first lookup and is emptied in
     * onDestroyView.
     */
    private HashMap findViewCache;

    static {
        new Companion(null);
    }


    @Override
    protected Function0<MobiPayDetailViewModel> getViewModelFactory() {
        return viewModelFactory;
    }


    @Override
    protected int getLayoutId() {
        return layoutId;
    }


    @Override
    protected Class<MobiPayDetailViewModel> getViewModelClass() {
        return viewModelClass;
    }


    @Override
    public void observeData() {
        // The success data carries a PaymentResult and the failure data carries a NetworkError.
        // Both handlers leave this screen by navigating to the result screen.
        observe(getViewModel().getPaymentSuccessData(), new PaymentSuccessObserver());
        observe(getViewModel().getPaymentFailData(), new PaymentFailureObserver());
    }


    /**
     * Any caller, including the view model factory, can trigger the first parse here and receive
     * its exception.
     */
    private final MobiDetailInfo getPayResult() {
        Lazy payResultDelegate = this.payResultDelegate;
        KProperty property = properties[0];
        return (MobiDetailInfo) payResultDelegate.getValue();
    }


    @Override
    protected ToolbarConfig getToolbarConfig() {
        return new ToolbarConfig().setTitle(R.string.confirmation);
    }


    /**
     * Builds exactly three rows in a fixed order: recipient, source card, then a commission block
     * ending in the total sum.
     */
    private final List<DetailModel> getDetailModels() {
        String str;
        MobiPaymentInfo paymentInfo = getPayResult().getPaymentInfo();
        PayeeInfo payee = getPayResult().getPayee();
        DetailModel[] detailModelArr = new DetailModel[3];
        // The recipient label falls back in order: the payee name, then the phone number, then an
        // empty string. For example, a payee without a name shows the phone number.
        if (payee == null || (str = payee.getName()) == null) {
            str = paymentInfo.getPhoneNumber();
            if (str == null) {
                str = "";
            }
        }
        String str2 = str;
        // A null operator name becomes an empty string, so PhoneDetailModel never receives null
        // text.
        String operatorName = paymentInfo.getOperatorName();
        if (operatorName == null) {
            operatorName = "";
        }
        detailModelArr[0] = new PhoneDetailModel(str2, operatorName, payee != null ? payee.getAvatar() : null);
        String cardId = getPayResult().getCardId();
        String cardName = getPayResult().getCardName();
        // A null card name is shown as an empty string. The card id is passed through as it is.
        detailModelArr[1] = new DetailFromCardModel(cardId, R.string.from_card, cardName != null ? cardName : "", null, false, null, 56, null);
        // Falls back to the application context when the fragment is detached, so
        // CommissionStyle.from always receives a context.
        Context context = getContext();
        if (context == null) {
            context = App.companion.getContext();
        }
        // orZero turns null amounts into 0. The commission is always formatted in UAH, while the
        // debit amount uses the debit currency from paymentInfo. The sum row shows the same text
        // as getFinalSum.
        detailModelArr[2] = new CommissionModel(CommissionStyle.from(context), new KeyValueModel[]{new KeyValueModel(R.string.commission, AmountFormatter.formatAmount(Double.valueOf(DimensionUtils.orZero(paymentInfo.getCommission())), "UAH")), new KeyValueModel(R.string.to_biting, AmountFormatter.formatAmount(Double.valueOf(DimensionUtils.orZero(paymentInfo.getDebitAmount())), paymentInfo.getDebitCurrency()))}, new SumModel(0, getFinalSum(), 1, (DefaultConstructorMarker) null));
        return kotlin.t.l_2.c(detailModelArr);
    }


    private final String getFinalSum() {
        // A null total is shown as a formatted zero in UAH. The button label and the sum row both
        // use this method, so the two always match.
        return AmountFormatter.formatAmount(Double.valueOf(DimensionUtils.orZero(getPayResult().getPaymentInfo().getTotalAmount())), "UAH");
    }


    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }


    /**
     * Calls findViewById once per id and reuses the result. It returns null while the fragment has
     * no view. A stored null is looked up again on the next call, because a null from get triggers
     * a fresh search.
     */
    public View _$_findCachedViewById(int i) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        View view = (View) this.findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after destruction keeps views of the old hierarchy from being returned after
        // the view is recreated.
        _$_clearFindViewByIdCache();
    }


    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // bNext must exist in the layout, or setText fails on a null view. Building the label also
        // calls getPayResult, so missing arguments surface here first.
        BottomButtonView bottomButtonView = (BottomButtonView) _$_findCachedViewById(ViewIds.bNext);
        String string = getString(R.string.pay, getFinalSum());
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.pay, getFinalSum())");
        bottomButtonView.setText(string);
        BottomButtonView bottomButtonView2 = (BottomButtonView) _$_findCachedViewById(ViewIds.bNext);
        Intrinsics.checkExpressionValueIsNotNull((Object) bottomButtonView2, "bNext");
        // A click only notifies the view model. The outcome comes back through the data observed
        // in observeData.
        ViewUtils.setOnClickAction(bottomButtonView2, new NextButtonClickAction());
        FragmentActivity activity = getActivity();
        // If the fragment has no activity, the list stays empty while the button is still set up.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) activity, "activity ?: return");
            DelegateAdapter delegateAdapter = new DelegateAdapter(activity);
            delegateAdapter.addDelegate(new DetailDelegate(activity));
            // setItems runs before attachTo, so the adapter already holds all three rows when the
            // recycler view first binds.
            delegateAdapter.setItems(getDetailModels());
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.recyclerView);
            Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "recyclerView");
            delegateAdapter.attachTo(recyclerView);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reads the input model from the fragment arguments, either as a serialized object or as JSON.
     */
    private static final class PayResultInitializer extends Lambda implements Function0<MobiDetailInfo> {
        private final Fragment fragment;

        public PayResultInitializer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        /**
         * A serialized object under "input_data" wins over JSON under "input_data_json". The JSON
         * is parsed with the shared Gson only when no serialized object is present.
         */
        @Override
        public final MobiDetailInfo invoke() {
            Bundle arguments = this.fragment.getArguments();
            if (arguments == null) {
                throw new IllegalStateException("bundle data is empty");
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) arguments, "arguments ?: throw Illeg\u2026n(\"bundle data is empty\")");
            String string = arguments.getString("input_data_json");
            Serializable serializable = arguments.getSerializable("input_data");
            if (serializable != null) {
                return (MobiDetailInfo) serializable;
            }
            // If the serialized object is absent and the JSON is null or empty, this throws
            // InputModelRequiredException naming this fragment class and the expected model type.
            if (string == null || !(string.length() > 0)) {
                throw new InputModelRequiredException(this.fragment.getClass(), MobiDetailInfo.class);
            }
            MobiDetailInfo mobiDetailInfo = Injector.INSTANCE.getGson().fromJson(string, MobiDetailInfo.class);
            // Gson yields null for input such as a JSON null literal, which is treated like
            // missing input.
            if (mobiDetailInfo == null) {
                throw new InputModelRequiredException(this.fragment.getClass(), MobiDetailInfo.class);
            }
            return mobiDetailInfo;
        }
    }

    private final class ViewModelInitializer extends Lambda implements Function0<MobiPayDetailViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final MobiPayDetailViewModel invoke() {
            // Creates the view model with the same cached input the screen displays.
            return new MobiPayDetailViewModel(getPayResult());
        }
    }

    private final class PaymentSuccessObserver extends Lambda implements Function1<PaymentResult, Unit> {
        PaymentSuccessObserver() {
            super(1);
        }

        @Override
        public Unit invoke(PaymentResult paymentResult) {
            onPaymentSuccess(paymentResult);
            return Unit.INSTANCE;
        }

        public final void onPaymentSuccess(PaymentResult paymentResult) {
            // A null result fails this check and throws before any navigation happens.
            Intrinsics.checkParameterIsNotNull(paymentResult, "mess");
            // Opens a MobiPayScreen with default arguments, whose result config is filled in by
            // SuccessResultConfigurator.
            NavigationHelper.getNavigator(MobiPayDetailFragment.this)
                    .navigateTo(new MobiPayScreen(null, null, 3, null).configure(new SuccessResultConfigurator(paymentResult)));
        }
    }

    private final class SuccessResultConfigurator extends Lambda implements Function1<ResultScreenConfig, Unit> {
        private final PaymentResult paymentResult;

        SuccessResultConfigurator(PaymentResult paymentResult) {
            super(1);
            this.paymentResult = paymentResult;
        }

        /**
         * Marks the result as processing, not finished, with the processing title. It copies the
         * description, operation id and payment reference from the server result. The amount is
         * the raw String.valueOf of the total, not the formatted text used on this screen.
         */
        public final void configure(ResultScreenConfig receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
            receiver.setStatus(ResultStatus.Processing.INSTANCE);
            receiver.setTitle(R.string.payment_processing);
            receiver.setDescription(paymentResult.getDescription());
            receiver.setAmount(String.valueOf(getPayResult().getPaymentInfo().getTotalAmount()), "UAH");
            receiver.setOperationId(paymentResult.getOperationId());
            receiver.setPaymentRef(paymentResult.getPaymentRef());
        }

        @Override
        public Unit invoke(ResultScreenConfig receiver) {
            configure(receiver);
            return Unit.INSTANCE;
        }
    }

    private final class PaymentFailureObserver extends Lambda implements Function1<NetworkError, Unit> {
        PaymentFailureObserver() {
            super(1);
        }

        @Override
        public Unit invoke(NetworkError error) {
            onPaymentFailure(error);
            return Unit.INSTANCE;
        }

        /**
         * Navigates to the same screen type as the success path, filled in by
         * FailureResultConfigurator instead.
         */
        public final void onPaymentFailure(NetworkError error) {
            NavigationHelper.getNavigator(MobiPayDetailFragment.this)
                    .navigateTo(new MobiPayScreen(null, null, 3, null).configure(new FailureResultConfigurator(error)));
        }
    }

    private final class FailureResultConfigurator extends Lambda implements Function1<ResultScreenConfig, Unit> {
        private final NetworkError error;

        FailureResultConfigurator(NetworkError error) {
            super(1);
            this.error = error;
        }

        /**
         * Builds the error status from the base fragment's message for this error. No description,
         * operation id or payment reference is set, unlike the success path.
         */
        public final void configure(ResultScreenConfig receiver) {
            Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
            BaseFragment fragment = MobiPayDetailFragment.this;
            NetworkError networkError = error;
            Intrinsics.checkExpressionValueIsNotNull(networkError, "it");
            String message = fragment.getErrorMessage(networkError);
            // The class of the MobiPay screen is passed along with the error message in the
            // status.
            Class screenClass = JvmClassMappingKt.getJavaClass(new MobiPayScreen(null, null, 3, null).getScreen());
            receiver.setStatus(new ResultStatus.Error(message, screenClass, false, 4, null));
            receiver.setTitle(R.string.payment_failed);
            // The total is written unformatted, the same way as on the success path.
            receiver.setAmount(String.valueOf(getPayResult().getPaymentInfo().getTotalAmount()), "UAH");
        }

        @Override
        public Unit invoke(ResultScreenConfig receiver) {
            configure(receiver);
            return Unit.INSTANCE;
        }
    }

    private final class NextButtonClickAction extends Lambda implements Function0<Unit> {
        NextButtonClickAction() {
            super(0);
        }

        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }

        public final void onClick() {
            // Runs on every click of bNext. Results arrive only through the observers registered
            // in observeData.
            MobiPayDetailFragment.this.getViewModel().onNextButtonClick();
        }
    }
}
