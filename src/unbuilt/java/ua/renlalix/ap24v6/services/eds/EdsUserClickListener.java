/*
 * Handles clicks for two buttons of the EDS info error fragment. Kind 0 asks the view model to
 * change the user, and any other kind finishes the fragment with the result "kep_fail". These are
 * the same actions that EdsErrorClickListener triggers for kinds 1 and 2.
 */
package ua.renlalix.ap24v6.services.eds;

import android.view.View;

public final class EdsUserClickListener implements View.OnClickListener {
    public final int kind;
    public final EdsInfoErrorFragment fragment;

    public EdsUserClickListener(EdsInfoErrorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EdsInfoErrorFragment this_ = fragment;
        switch (kind) {
            case 0: {
                kotlin.reflect.KProperty[] properties = EdsInfoErrorFragment.delegatedProperties;
                this_.getViewModel().changeUser();
                return;
            }
            default: {
                kotlin.reflect.KProperty[] properties = EdsInfoErrorFragment.delegatedProperties;
                this_.finishWithResult("kep_fail");
                return;
            }
        }
    }
}
