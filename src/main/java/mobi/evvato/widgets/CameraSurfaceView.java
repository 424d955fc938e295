package mobi.evvato.widgets;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera preview. It shows the preview of the camera it is given once its surface exists, and
 * tells whether a picture may be taken (not while one is being taken).
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;
    private volatile boolean safeToTakePicture;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /** Shows the preview of the given camera; it starts at once when the surface is there. */
    public void setCamera(Camera camera) throws IOException {
        this.camera = camera;
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            startPreview();
        }
    }

    public boolean isSafeToTakePicture() {
        return safeToTakePicture;
    }

    public void setSafeToTakePicture(boolean safeToTakePicture) {
        this.safeToTakePicture = safeToTakePicture;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                startPreview();
            } catch (IOException | RuntimeException e) {
                safeToTakePicture = false;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        safeToTakePicture = false;
    }

    private void startPreview() throws IOException {
        camera.setPreviewDisplay(getHolder());
        camera.startPreview();
        safeToTakePicture = true;
    }
}
