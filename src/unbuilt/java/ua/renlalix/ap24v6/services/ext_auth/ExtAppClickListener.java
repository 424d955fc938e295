/*
 * One click listener type shared by several ExtAppFragment buttons. The switchId chosen at
 * construction decides what a click does. It can have the view model create a session and install
 * external auth, fetch app info, or only create a session, or it can make the fragment go back.
 */
package ua.renlalix.ap24v6.services.ext_auth;

import android.view.View;

public final class ExtAppClickListener implements View.OnClickListener {
    public final ExtAppFragment fragment;
    public final int switchId;

    public ExtAppClickListener(ExtAppFragment extAppFragment, int i) {
        this.switchId = i;
        this.fragment = extAppFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View p) {
        switch (this.switchId) {
            // Ids 0, 3 and 4 trigger the same action, and any id outside 0 to 4 creates a session
            // without an install.
            case 0:
                // The view model is looked up on every click rather than stored in this listener.
                this.fragment.getViewModel().createSessionAndInstallExtAuth$app_googlePlayStoreRelease();
                return;
            case 1:
                this.fragment.getViewModel().getAppInfo$app_googlePlayStoreRelease();
                return;
            case 2:
                this.fragment.onBackPressed();
                return;
            case 3:
                this.fragment.getViewModel().createSessionAndInstallExtAuth$app_googlePlayStoreRelease();
                return;
            case 4:
                this.fragment.getViewModel().createSessionAndInstallExtAuth$app_googlePlayStoreRelease();
                return;
            default:
                this.fragment.getViewModel().createSession$app_googlePlayStoreRelease();
                return;
        }
    }
}
