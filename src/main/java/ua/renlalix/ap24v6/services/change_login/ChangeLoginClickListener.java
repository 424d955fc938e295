/*
 * Routes clicks from the old-login screen to its view model. One class serves several buttons, and
 * the kind number given at construction tells them apart.
 */
package ua.renlalix.ap24v6.services.change_login;

import android.view.View;

import kotlin.reflect.KProperty;

// kinds 0 and 1 continue, any other kind repeats the manager confirmation call.
public final class ChangeLoginClickListener implements View.OnClickListener {
    public final ChangeLoginOldLoginFragment owner;
    public final int kind;

    public ChangeLoginClickListener(ChangeLoginOldLoginFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        // The view model is fetched from the fragment on each click rather than cached, so the
        // listener always uses the one the fragment currently returns.
        switch(this.kind) {
            case 0: {
                ChangeLoginOldLoginFragment fragment = this.owner;
                fragment.getViewModel().onContinue();
                break;
            }
            case 1: {
                ChangeLoginOldLoginFragment fragment = this.owner;
                fragment.getViewModel().onContinue();
                break;
            }
            default: {
                ChangeLoginOldLoginFragment fragment = this.owner;
                fragment.getViewModel().repeatConfirmManagerCall();
            }
        }
    }


}
