/*
 * Handles a failed payment by navigating to a P2P result screen set to a failed state. The state
 * carries the error text that the fragment derives from the network error and the Java class of a
 * P2pScreen's target screen. The screen's title is set to "payment failed" and its amount to the
 * view model's total in the fragment's send currency. The fragment and view model come from
 * P2pDetailFragment.observeViewModel.
 */
package ua.renlalix.ap24v6.services.transfer;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.NavigationHelper;
import ua.renlalix.ap24v6.services.mobipay.MobipayRequestBuilder;
import ua.renlalix.ap24v6.services.mobipay.MobipayScreen;
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.P2pScreen;
import ua.renlalix.core.base.BaseFragment;
import ua.renlalix.core.network.errors.NetworkError;

final class PaymentFailureHandler extends Lambda implements Function1<NetworkError, Unit> {
	final P2pDetailFragment $fragment;
	final P2pDetailViewModel $model;

	PaymentFailureHandler(P2pDetailViewModel p2pDetailViewModel, P2pDetailFragment p2pDetailFragment) {
		super(1);
		this.$model = p2pDetailViewModel;
		this.$fragment = p2pDetailFragment;
	}

	@Override
	public final Unit invoke(final NetworkError networkError) {
		NavigationHelper.navigatorFor(this.$fragment).navigate(new P2pScreen(null, null, 3, null).configure(new Function1<MobipayRequestBuilder, Unit>() {
			@Override
			public Unit invoke(MobipayRequestBuilder builder) {
				Intrinsics.checkParameterIsNotNull(builder, "receiver$0");
				BaseFragment baseFragment = $fragment;
				NetworkError error = networkError;
				// A null error throws here, inside the builder, before the failed state is set.
				Intrinsics.checkExpressionValueIsNotNull(error, "it");
				String message = baseFragment.getErrorMessage(error);
				// The screen class is taken from a separately created P2pScreen and converted from
				// a Kotlin class to its Java class.
				Class screenClass = JvmClassMappingKt.getJavaClass(new P2pScreen(null, null, 3, null).getScreen());
				builder.setState(new MobipayScreen.Failed(message, screenClass, false, 4, null));
				builder.setTitle(R.string.payment_failed);
				builder.setAmount($model.getTotalSum(), P2pDetailFragment.access$getSendCurrency($fragment));
				return Unit.INSTANCE;
			}
		}));
		return Unit.INSTANCE;
	}
}
