/*
 * Handles a successful payment response by navigating to a P2P result screen set to the processing
 * state rather than a final one. The payment result supplies the message, reference and details.
 * The amount is the view model's total in the fragment's send currency, matching what the pay
 * button showed. The handler is registered on the view model's success data in
 * P2pDetailFragment.observeViewModel.
 */
package ua.renlalix.ap24v6.services.transfer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.services.mobipay.MobipayRequestBuilder;
import ua.renlalix.ap24v6.services.mobipay.MobipayScreen;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.P2pScreen;
import ua.renlalix.ap24v6.NavigationHelper;

final class PaymentSuccessHandler extends Lambda implements Function1<PaymentResult, Unit> {
	final P2pDetailFragment $fragment;
	final P2pDetailViewModel $model;

	PaymentSuccessHandler(P2pDetailViewModel p2pDetailViewModel, P2pDetailFragment p2pDetailFragment) {
		super(1);
		this.$model = p2pDetailViewModel;
		this.$fragment = p2pDetailFragment;
	}

	@Override
	public final Unit invoke(final PaymentResult paymentResult) {
		// A null result throws before any navigation starts.
		Intrinsics.checkParameterIsNotNull(paymentResult, "res");
		NavigationHelper.navigatorFor(this.$fragment).navigate(new P2pScreen(null, null, 3, null).configure(new Function1<MobipayRequestBuilder, Unit>() {
			@Override
			public Unit invoke(MobipayRequestBuilder builder) {
				Intrinsics.checkParameterIsNotNull(builder, "receiver$0");
				// A fixed processing state is used, so this screen never reports a final success
				// by itself.
				builder.setState(MobipayScreen.Processing.INSTANCE);
				builder.setTitle(R.string.payment_processing);
				builder.setMessage(paymentResult.getMessage());
				builder.setAmount($model.getTotalSum(), P2pDetailFragment.access$getSendCurrency($fragment));
				builder.setReference(paymentResult.getReference());
				builder.setDetails(paymentResult.getDetails());
				return Unit.INSTANCE;
			}
		}));
		return Unit.INSTANCE;
	}
}
