/*
 * Countdown for the payment screen that passes each tick's remaining milliseconds, and the final
 * expiry, to the fragment's view model. The view model is fetched anew on every callback.
 */
package ua.renlalix.ap24v6.services.train.payment;

import android.os.CountDownTimer;

public final class PaymentCountDownTimer extends CountDownTimer {
    public final TrainTicketsPaymentFragment screen;

    public PaymentCountDownTimer(TrainTicketsPaymentFragment screen, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.screen = screen;
    }

    @Override
    public final void onFinish() {
        this.screen.getViewModel().onFinish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.screen.getViewModel().onTick(millisUntilFinished);
    }
}
