/*
 * Handles the change-login result screen's buttons. It takes the login held by the result view
 * model and either passes it to the flow's view model or leaves the screen.
 */
package ua.renlalix.ap24v6.services.change_login;

import android.view.View;

import kotlin.reflect.KProperty;

// kind 0 changes the login when one is set and goes back otherwise; any other kind goes back.
public final class ChangeLoginConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final ChangeLoginResultFragment fragment;

    public ChangeLoginConfirmClickListener(ChangeLoginResultFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(this.kind) {
            case 0: {
                ChangeLoginResultFragment owner = this.fragment;
                KProperty<?>[] properties = ChangeLoginResultFragment.delegatedProperties;
                String s = owner.getResultViewModel().login;
                // Null and empty are treated alike. For example, the login "" has length 0, so the
                // click navigates back instead of submitting.
                if(s != null && s.length() != 0) {
                    owner.getViewModel().onChangeLoginPressed(s);
                    // Returning here keeps navigateBack below from also running after the login is
                    // submitted.
                    return;
                }
                owner.navigateBack();
                return;
            }
            default: {
                ChangeLoginResultFragment owner = this.fragment;
                KProperty<?>[] properties = ChangeLoginResultFragment.delegatedProperties;
                owner.navigateBack();
            }
        }
    }


}
