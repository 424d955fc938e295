/*
 * Handles clicks for four buttons of the EDS info fragment, with the kind given at construction
 * choosing the action. Kind 0 reloads info after a no-internet error, 1 changes the user, and 2
 * finishes the fragment with the result "kep_fail". Any other value reloads info after the server
 * did not respond.
 */
package ua.renlalix.ap24v6.services.eds;

import android.view.View;

public final class EdsErrorClickListener implements View.OnClickListener {
    public final int kind;
    public final EdsInfoFragment fragment;

    public EdsErrorClickListener(EdsInfoFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EdsInfoFragment this_ = fragment;
        switch (kind) {
            case 0: {
                this_.getViewModel().loadInfoAfterNoInternetError();
                return;
            }
            case 1: {
                this_.getViewModel().changeUser();
                return;
            }
            case 2: {
                this_.finishWithResult("kep_fail");
                return;
            }
            default: {
                this_.getViewModel().loadInfoAfterServerDoesnRespondError();
                return;
            }
        }
    }
}
