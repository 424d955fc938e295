/*
 * Routes a click on the password-restore screen to one of two actions chosen by kind when the
 * listener is built: 0 asks the fragment's view model to start restoring the password, and any
 * other value makes the fragment close.
 */
package ua.renlalix.ap24v6.services.transfer.password_restore;

import android.view.View;

public final class PasswordRestoreClickListener implements View.OnClickListener {
    public final int kind;
    public final NeedPasswordRestoreFragment fragment;

    public PasswordRestoreClickListener(NeedPasswordRestoreFragment needPasswordRestoreFragment, int i) {
        this.kind = i;
        this.fragment = needPasswordRestoreFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().onRestorePasswordClick();
                return;
            default:
                this.fragment.onCloseClick();
                return;
        }
    }
}
