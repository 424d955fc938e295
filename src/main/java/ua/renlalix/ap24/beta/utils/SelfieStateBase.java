package ua.renlalix.ap24.beta.utils;

import android.view.View;

/**
 * One state of the selfie step, setting which of its three buttons show.
 */
public abstract class SelfieStateBase {

    /** The buttons of the selfie step. */
    public static class SelfieStateController {
        final View btnTakePhoto;
        final View btnTakePhotoAnew;
        final View btnSendPhoto;

        public SelfieStateController(View btnTakePhoto, View btnTakePhotoAnew, View btnSendPhoto) {
            this.btnTakePhoto = btnTakePhoto;
            this.btnTakePhotoAnew = btnTakePhotoAnew;
            this.btnSendPhoto = btnSendPhoto;
        }
    }

    protected final View btnTakePhoto;
    protected final View btnTakePhotoAnew;
    protected final View btnSendPhoto;

    protected SelfieStateBase(SelfieStateController controller) {
        btnTakePhoto = controller.btnTakePhoto;
        btnTakePhotoAnew = controller.btnTakePhotoAnew;
        btnSendPhoto = controller.btnSendPhoto;
    }

    protected abstract void setSendPhotoButtonState();

    protected abstract void setTakePhotoAnewButtonState();

    protected abstract void setTakePhotoButtonState();

    /** Shows the buttons of this state. */
    public void setToCurrent() {
        setTakePhotoButtonState();
        setTakePhotoAnewButtonState();
        setSendPhotoButtonState();
    }
}
