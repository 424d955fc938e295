/*
 * Routes clicks on the static password form to its view model. The action chosen at construction
 * picks which handler runs.
 */
package ua.renlalix.confirmcore.staticpassword;

import android.view.View;

import ua.renlalix.core.base.BaseFragment;

public final class StaticPasswordClickListener implements View.OnClickListener {

    public final int action;
    public final StaticPasswordFormFragment fragment;

    public StaticPasswordClickListener(StaticPasswordFormFragment staticPasswordFormFragment, int i) {
        this.action = i;
        this.fragment = staticPasswordFormFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        BaseFragment baseFragment = this.fragment;
        // Action 0 handles a fingerprint image click, and any other value handles forgot-password.
        // The view model is cast, so it must be a StaticPasswordFormViewModel.
        switch (i) {
            case 0:
                ((StaticPasswordFormViewModel) baseFragment.getViewModel()).onFingerprintImageClick();
                return;
            default:
                ((StaticPasswordFormViewModel) baseFragment.getViewModel()).onForgotPasswordClick();
                return;
        }
    }
}
