/*
 * Routes clicks on the old-version face-on screen's buttons to the fragment. The integer action
 * chosen at construction decides which single fragment or view model call a click makes.
 */
package ua.renlalix.confirmcore.face_on.old_version;

import android.view.View;


public final class OldVersionButtonListener implements View.OnClickListener {

    public final int action;
    public final FaceOnOldVersionFragment fragment;

    public OldVersionButtonListener(FaceOnOldVersionFragment faceOnOldVersionFragment, int i) {
        this.action = i;
        this.fragment = faceOnOldVersionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        FaceOnOldVersionFragment faceOnOldVersionFragment = this.fragment;
        // Action 0 goes back and 1 cancels through the view model. Any other value, including a
        // negative one, opens the alternative.
        switch (i) {
            case 0:
                faceOnOldVersionFragment.onBackPressed();
                return;
            case 1:
                faceOnOldVersionFragment.getViewModel().cancel();
                return;
            default:
                faceOnOldVersionFragment.getViewModel().openAlternative();
                return;
        }
    }
}
