package ua.renlalix.ap24.beta.apcore.confirmservise.dialogs.selfie;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import ua.renlalix.ap24.beta.utils.DebugLog;

/**
 * Shows the picture of a camera; the camera can be replaced while shown.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /** Shows the picture of the camera instead of the previous one. */
    public void refreshCamera(Camera camera) {
        this.camera = camera;
        startPreview();
    }

    private void startPreview() {
        if (camera == null || getHolder().getSurface() == null) return;
        try {
            camera.stopPreview();
        } catch (Exception ignored) {
            // no preview was running
        }
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (Exception ignored) {
                // the camera was released
            }
        }
    }
}
