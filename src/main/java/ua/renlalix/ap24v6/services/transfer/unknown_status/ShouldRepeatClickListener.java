/*
 * Click handler for ShouldRepeatPaymentFragment that picks its behaviour from the action code
 * fixed at construction, so one class can serve more than one button. Code 0 passes the fragment
 * to X3.b and hands that result to d4.a.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;
import com.google.android.gms.internal.mlkit_vision_common.d4;

public final class ShouldRepeatClickListener implements View.OnClickListener {
    public final int action;
    public final ShouldRepeatPaymentFragment fragment;

    public ShouldRepeatClickListener(ShouldRepeatPaymentFragment shouldRepeatPaymentFragment, int action) {
        this.action = action;
        this.fragment = shouldRepeatPaymentFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                d4.a(X3.b(this.fragment));
                return;
            // Any code other than 0, not only 1, asks the fragment's view model to make the
            // payment.
            default:
                this.fragment.getViewModel().makePayment();
                return;
        }
    }
}
