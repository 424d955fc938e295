/*
 * Click handler for UnknownPaymentStatusFragment that picks its behaviour from the action code
 * given at construction. Code 0 navigates back, and any other code asks the view model to check
 * the payment status.
 */
package ua.renlalix.ap24v6.services.transfer.unknown_status;

import android.view.View;


import ua.renlalix.core.base.BaseFragment;

public final class UnknownStatusClickListener implements View.OnClickListener {
    public final int action;
    public final UnknownPaymentStatusFragment fragment;

    public UnknownStatusClickListener(UnknownPaymentStatusFragment unknownPaymentStatusFragment, int action) {
        this.action = action;
        this.fragment = unknownPaymentStatusFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        switch (this.action) {
            case 0:
                baseFragment.navigateBack();
                return;
            // getViewModel is read through the BaseFragment type, so the result is cast, and a
            // view model of any other class throws ClassCastException before onCheckStatus runs.
            default:
                ((UnknownPaymentStatusViewModel) baseFragment.getViewModel()).onCheckStatus();
                return;
        }
    }
}
