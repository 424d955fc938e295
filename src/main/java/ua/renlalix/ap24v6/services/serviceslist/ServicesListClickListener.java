/*
 * Click handler for InviteToPbFragment that chooses its action by $r8$classId: ids 0 and 1 both
 * navigate back, and any other id forwards the click to the fragment's view model.
 */
package ua.renlalix.ap24v6.services.serviceslist;

import android.view.View;

import kotlin.reflect.KProperty;

import ua.renlalix.core.base.BaseFragment;

public final class ServicesListClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final InviteToPbFragment fragment;

    public ServicesListClickListener(InviteToPbFragment inviteToPbFragment, int classId) {
        this.$r8$classId = classId;
        this.fragment = inviteToPbFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        switch (this.$r8$classId) {
            case 0:
                baseFragment.navigateBack();
                return;
            case 1:
                baseFragment.navigateBack();
                return;
            default:
                ((InviteToPbViewModel) baseFragment.getViewModel()).onProvideDocumentsClick();
                return;
        }
    }
}
