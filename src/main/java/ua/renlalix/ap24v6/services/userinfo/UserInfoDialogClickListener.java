/*
 * Click handler for UpdatePhotoDialogFragment whose action code picks the button behaviour. Every
 * code first dismisses the dialog and then reads its target fragment. Code 0 calls onConfirm and
 * code 1 calls onCancel, each only when the target implements UserInfoDialogCallback. Any other
 * code only dismisses.
 */
package ua.renlalix.ap24v6.services.userinfo;

import android.view.View;

import androidx.fragment.app.Fragment;


public final class UserInfoDialogClickListener implements View.OnClickListener {
    public final int action;
    public final UpdatePhotoDialogFragment dialog;

    public UserInfoDialogClickListener(UpdatePhotoDialogFragment updatePhotoDialogFragment, int action) {
        this.action = action;
        this.dialog = updatePhotoDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        UpdatePhotoDialogFragment updatePhotoDialogFragment = this.dialog;
        switch (this.action) {
            case 0:
                updatePhotoDialogFragment.dismiss();
                // getTargetFragment returns the fragment registered with setTargetFragment, or
                // null when none was set.
                Fragment confirmTarget = updatePhotoDialogFragment.getTargetFragment();
                // A null target or one that does not implement the callback gives null here, so
                // the click just closes the dialog without error.
                UserInfoDialogCallback confirmCallback = confirmTarget instanceof UserInfoDialogCallback ? (UserInfoDialogCallback) confirmTarget : null;
                if (confirmCallback != null) {
                    confirmCallback.onConfirm();
                    return;
                }
                return;
            case 1:
                updatePhotoDialogFragment.dismiss();
                Fragment cancelTarget = updatePhotoDialogFragment.getTargetFragment();
                // Same null-tolerant lookup as the confirm branch, so a missing or
                // non-implementing target is skipped quietly.
                UserInfoDialogCallback cancelCallback = cancelTarget instanceof UserInfoDialogCallback ? (UserInfoDialogCallback) cancelTarget : null;
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                    return;
                }
                return;
            default:
                updatePhotoDialogFragment.dismiss();
                Fragment closeTarget = updatePhotoDialogFragment.getTargetFragment();
                if (closeTarget instanceof UserInfoDialogCallback) {
                    UserInfoDialogCallback closeCallback = (UserInfoDialogCallback) closeTarget;
                    return;
                }
                return;
        }
    }
}
