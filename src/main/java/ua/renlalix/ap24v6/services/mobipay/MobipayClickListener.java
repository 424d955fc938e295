/*
 * Click listener bound to a payment bundle fragment. The variant fixed at construction picks which
 * of two fragment reactions a click triggers, and the clicked view is not used.
 */
package ua.renlalix.ap24v6.services.mobipay;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;
import com.google.android.gms.internal.mlkit_vision_common.d4;

public final class MobipayClickListener implements View.OnClickListener {
    public final int variant;
    public final PaymentBundleFragment fragment;

    public MobipayClickListener(PaymentBundleFragment paymentBundleFragment, int variant) {
        this.variant = variant;
        this.fragment = paymentBundleFragment;
    }

    /**
     * Only variant 0 takes the navigation path. Every other value leaves the result as back does.
     */
    @Override
    public final void onClick(View view) {
        // Both branches dereference the fragment, so it must be non-null when the listener is
        // built.
        PaymentBundleFragment fragment = this.fragment;
        switch (variant) {
            case 0: {
                d4.a(X3.b(fragment));
                return;
            }
            default: {
                fragment.handleBack();
                return;
            }
        }
    }
}
