/*
 * Describes the success result screen as a one-argument function applied to a
 * MobipayRequestBuilder. It sets the stored title resource, the message and a UAH amount, marks
 * the screen as success, and routes back navigation to the wallet with close-on-finish.
 * MRCashPayFragment.openResultScreen creates it and wraps it in a NavDirection.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.mrcash;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ua.renlalix.ap24v6.services.mobipay.MobipayRequestBuilder;
import ua.renlalix.ap24v6.services.mobipay.MobipayScreen;
import ua.renlalix.ap24v6.wallet.WalletFragment;

final class ResultRequestBuilder extends Lambda implements Function1 {

    /**
     * A string resource id that is used as the screen title.
     */
    final int resId;

    final String message;

    final String amount;

    public final void buildResultRequest(MobipayRequestBuilder receiver) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        receiver.setTitle(resId);
        receiver.setMessage(message);
        receiver.setScreen(MobipayScreen.Success.INSTANCE);
        // The currency is fixed to UAH; the amount is passed through as already-formatted text,
        // for example "500.0".
        receiver.setAmount(amount, "UAH");
        // Leaving the screen goes to the wallet (WalletFragment) and closes the flow, instead of returning to
        // the payment screen.
        receiver.setBackTo(WalletFragment.class);
        receiver.setCloseOnFinish(true);
    }

    @Override
    public Object invoke(Object o) {
        buildResultRequest((MobipayRequestBuilder) o);
        return Unit.INSTANCE;
    }

    ResultRequestBuilder(int resId, String message, String amount) {
        super(1);
        this.resId = resId;
        this.message = message;
        this.amount = amount;
    }
}
