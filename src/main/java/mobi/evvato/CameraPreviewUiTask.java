package mobi.evvato;

import android.view.View;

/** The preview runs: the shutter and the camera controls show. */
class CameraPreviewUiTask implements Runnable {
    private final AcCamera activity;

    CameraPreviewUiTask(AcCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(ResId.ivSuccess).setVisibility(View.GONE);
        activity.findViewById(ResId.ivRepeat).setVisibility(View.GONE);
        activity.findViewById(ResId.ivPhoto).setVisibility(View.VISIBLE);
        activity.findViewById(ResId.ivGallery).setVisibility(View.VISIBLE);
        activity.updateFlashUi();
    }
}
