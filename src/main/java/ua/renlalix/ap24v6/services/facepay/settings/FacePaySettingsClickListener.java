/*
 * One click-listener class serving two buttons of the settings fragment: kind 0 calls
 * onSaveClicked on the fragment's view model, and any other kind calls
 * onPhotoIdChangePhotoClicked.
 */
package ua.renlalix.ap24v6.services.facepay.settings;

import android.view.View;

import ua.renlalix.core.base.BaseFragment;

public final class FacePaySettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final FacePaySettingsFragment owner;

    public FacePaySettingsClickListener(FacePaySettingsFragment facePaySettingsFragment, int i) {
        this.kind = i;
        this.owner = facePaySettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // The view model is fetched at click time and cast to FacePaySettingsViewModel, so it must
        // be of that type by then.
        BaseFragment baseFragment = this.owner;
        switch (this.kind) {
            case 0:
                ((FacePaySettingsViewModel) baseFragment.getViewModel()).onSaveClicked();
                return;
            default:
                ((FacePaySettingsViewModel) baseFragment.getViewModel()).onPhotoIdChangePhotoClicked();
                return;
        }
    }
}
