/*
 * Selfie dialog state for when a photo has been captured. The send and retake buttons are shown,
 * and the take-photo button is set to GONE so it takes no layout space. The button fields and the
 * controller come from SelfieStateBase.
 */
package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.selfie;

import android.view.View;

import ua.renlalix.ap24.beta.utils.SelfieStateBase;

public class StatePhotoIsTaken extends SelfieStateBase {
    public StatePhotoIsTaken(SelfieStateBase.SelfieStateController controller) {
        super(controller);
    }

    @Override
    protected void setSendPhotoButtonState() {
        btnSendPhoto.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setTakePhotoAnewButtonState() {
        btnTakePhotoAnew.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setTakePhotoButtonState() {
        btnTakePhoto.setVisibility(View.GONE);
    }
}
