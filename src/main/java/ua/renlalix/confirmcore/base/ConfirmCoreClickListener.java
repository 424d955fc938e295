/*
 * Click listener that two buttons of the confirm fragment share. actionId 0 logs a "next" click
 * and calls the fragment's onInputCleared. Any other id logs "alt" and passes an another-way click
 * to the view model.
 */
package ua.renlalix.confirmcore.base;

import android.view.View;

import ua.renlalix.core.navigation.AnalyticsProvider;

public final class ConfirmCoreClickListener implements View.OnClickListener {
    public final int actionId;
    public final ConfirmCoreBaseFragment fragment;

    public ConfirmCoreClickListener(ConfirmCoreBaseFragment confirmCoreBaseFragment, int i) {
        this.actionId = i;
        this.fragment = confirmCoreBaseFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ConfirmCoreBaseFragment confirmCoreBaseFragment = this.fragment;
                // The analytics click is sent before the action runs, so it is logged even if the
                // handler that follows throws.
                AnalyticsProvider.INSTANCE.click("next");
                confirmCoreBaseFragment.onInputCleared();
                return;
            default:
                ConfirmCoreBaseFragment confirmCoreBaseFragment2 = this.fragment;
                AnalyticsProvider.INSTANCE.click("alt");
                ((ConfirmCoreBaseViewModel) confirmCoreBaseFragment2.getViewModel()).onAnotherWayClicked();
                return;
        }
    }
}
