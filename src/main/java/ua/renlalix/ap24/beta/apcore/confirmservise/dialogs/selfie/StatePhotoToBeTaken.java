/*
 * Selfie dialog state for before a photo is captured. Only the take-photo button is visible, and
 * send and retake are GONE. It mirrors StatePhotoIsTaken with each of the three visibilities
 * inverted.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.selfie;

import android.view.View;

import ua.renlalix.ap24.beta.utils.SelfieStateBase;

public class StatePhotoToBeTaken extends SelfieStateBase {
    public StatePhotoToBeTaken(SelfieStateBase.SelfieStateController controller) {
        super(controller);
    }

    @Override
    protected void setSendPhotoButtonState() {
        btnSendPhoto.setVisibility(View.GONE);
    }

    @Override
    protected void setTakePhotoAnewButtonState() {
        btnTakePhotoAnew.setVisibility(View.GONE);
    }

    @Override
    protected void setTakePhotoButtonState() {
        btnTakePhoto.setVisibility(View.VISIBLE);
    }
}
