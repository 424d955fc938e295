package mobi.evvato;

import android.view.ViewGroup;

import mobi.evvato.widgets.CameraSurfaceView;

/**
 * Points the open camera at the screen: orientation and parameters first, then the preview in a
 * camera view placed behind the controls.
 */
class CameraStartPreviewTask implements Runnable {
    private final AcCamera activity;

    CameraStartPreviewTask(AcCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.camera == null) {
            return;
        }
        activity.setCameraDisplayOrientationFor3(activity.cameraId);
        activity.applyCameraParameters();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.camera == null) {
                    return;
                }
                if (activity.cameraView == null || activity.cameraView.getParent() == null) {
                    activity.cameraView = new CameraSurfaceView(activity);
                    ((ViewGroup) activity.findViewById(android.R.id.content)).addView(activity.cameraView, 0,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }
                try {
                    activity.cameraView.setCamera(activity.camera);
                } catch (Exception e) {
                    App.logError(e);
                    return;
                }
                activity.showPreview();
            }
        });
    }
}
