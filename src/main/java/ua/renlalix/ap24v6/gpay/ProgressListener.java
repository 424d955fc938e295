/*
 * Passes TapAndPay progress to AddCardToGpayFragment. Start posts true to the view model's
 * progress data, and finish sets the fragment's finished flag.
 */
package ua.renlalix.ap24v6.gpay;

import ua.renlalix.tapandpay.TapAndPay;

public final class ProgressListener implements TapAndPay.OnProgress {
    public final AddCardToGpayFragment fragment;

    public ProgressListener(AddCardToGpayFragment fragment) {
        this.fragment = fragment;
    }

    @Override // ua.renlalix.tapandpay.TapAndPay.OnProgress
    public final void onFinish() {
        this.fragment.finished = true;
    }

    @Override // ua.renlalix.tapandpay.TapAndPay.OnProgress
    public final void onStart() {
        // postValue lets start be reported off the main thread; observers receive the value later
        // on the main thread.
        this.fragment.getViewModel().getProgressData().postValue(Boolean.TRUE);
    }
}
