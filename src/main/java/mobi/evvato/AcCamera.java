/*
 * Runs a photo capture screen on the android.hardware.Camera API: it opens the camera whose index
 * is stored under "camera_id", starts the preview through a task on App.executor, and captures a
 * JPEG when the shutter view is tapped. The captured bytes stay in pictureData until the user
 * accepts them, which writes a file and returns its path in the "path_to_media" extra, or repeats,
 * which reopens the camera. The gallery button returns a picked image's path in the same extra.
 * onResume loads the stored camera and flash choices and opens the camera, while onPause and
 * finish release it, and each openCamera call starts with releaseCamera.
 */
package mobi.evvato;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cooliris.media.Gallery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import mobi.evvato.tool.Tool;
import mobi.evvato.widgets.CameraSurfaceView;

public class AcCamera extends BaseActivity implements Camera.PictureCallback, SensorEventListener, View.OnClickListener {
    /**
     * Bytes of the last JPEG from onPictureTaken; the ivSuccess branch writes them to disk.
     */
    private byte[] pictureData;

    boolean pendingPreview;

    /**
     * Created with the activity, so tasks posted to it, such as preferenceTask, run on the UI
     * thread.
     */
    Handler handler = new Handler();

    /**
     * Mirrors the "using_flash" preference, default true; true asks for auto flash, false for
     * flash off.
     */
    private boolean flashEnabled;

    Camera camera;
    CameraSurfaceView cameraView;
    /**
     * Index passed to Camera.open and Camera.getCameraInfo; loadCameraSettings fills it from
     * "camera_id" before onResume opens the camera.
     */
    int cameraId;

    boolean orientationReady;

    private void writeFile(String string, byte[] bs) throws IOException {
        FileOutputStream fout = new FileOutputStream(string);
        // The finally block closes the stream even when write or flush throws, and the exception
        // still reaches the caller.
        try {
            fout.write(bs);
            fout.flush();
        } finally {
            fout.close();
        }
    }

    // Rotates the controls and sets the JPEG rotation for the given device orientation
    final void applyRotation(int rotation) {
        // The controls are turned before the camera check, so they follow the device even with no
        // camera open.
        findViewById(ResId.ivGallery).setRotation(rotation);
        findViewById(ResId.ivSwitchFlash).setRotation(rotation);
        findViewById(ResId.tvCancel).setRotation(rotation);
        findViewById(ResId.ivSwitchCamera).setRotation(rotation);
        findViewById(ResId.ivSuccess).setRotation(rotation);
        findViewById(ResId.ivRepeat).setRotation(rotation);

        if (camera == null) {
            Toast.makeText(this, StringIds.try_again_err, Toast.LENGTH_LONG).show();
            return;
        }

        Camera.Parameters p = camera.getParameters();
        Camera.CameraInfo ci = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, ci);

        // Maps the rotation to rotationState and the JPEG rotation: for a back camera 0 gives 90
        // and 180 gives 270, a front camera gets the opposite pair, and 90 and -90 give 0 and 180
        // for either. Any other value changes nothing, though the parameters are still written
        // back.
        switch (rotation) {
            case 0:
                rotationState = 1;
                ((TextView) findViewById(ResId.tvCancel)).setText(getString(StringIds.cancel));
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    p.setRotation(90);
                } else {
                    p.setRotation(270);
                }
                break;

            case 90:
                rotationState = 4;
                ((TextView) findViewById(ResId.tvCancel)).setText("X");
                p.setRotation(0);
                break;

            case 180:
                rotationState = 3;
                ((TextView) findViewById(ResId.tvCancel)).setText(getString(StringIds.cancel));
                if (ci.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    p.setRotation(270);
                } else {
                    p.setRotation(90);
                }
                break;

            case -90:
                rotationState = 2;
                ((TextView) findViewById(ResId.tvCancel)).setText("X");
                p.setRotation(180);
                break;

            default:
        }

        camera.setParameters(p);
    }

    /**
     * Reads the stored camera index (default -1) and flash choice (default true); with no stored
     * index and at least one camera it picks index 0 and saves it.
     */
    private void loadCameraSettings() {
        cameraId = PreferenceManager.getDefaultSharedPreferences(AcCamera.this).getInt("camera_id", -1);
        flashEnabled = PreferenceManager.getDefaultSharedPreferences(AcCamera.this).getBoolean("using_flash", true);

        if (cameraId == -1 && Camera.getNumberOfCameras() > 0) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            cameraId = 0;

            PreferenceManager.getDefaultSharedPreferences(AcCamera.this).edit().putInt("camera_id", cameraId).commit();
        }
    }

    /**
     * Does nothing without an open camera; the flash button is shown only when auto flash is
     * supported, and the switch button only with more than one camera.
     */
    final void updateFlashUi() {
        if (camera != null) {

            if (camera.getParameters().getSupportedFlashModes() == null
                    || !camera.getParameters().getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                findViewById(ResId.ivSwitchFlash).setVisibility(View.GONE);
            } else {
                findViewById(ResId.ivSwitchFlash).setVisibility(View.VISIBLE);
            }

            ((ImageView) findViewById(ResId.ivSwitchFlash)).setImageResource(flashEnabled ? DrawableRes.flash_on
                    : DrawableRes.flash_off);
            findViewById(ResId.ivSwitchCamera).setVisibility(Camera.getNumberOfCameras() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    private boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }

    private void openCameraAsync() {
        App.executor.exec(new CameraInitTask(this));
    }

    private void showPictureTaken() {
        runOnUiThread(new CameraPictureTakenUiTask(this));
    }

    final void showPreview() {
        runOnUiThread(new CameraPreviewUiTask(this));
    }

    /**
     * Each setting is applied only if the camera lists it: auto focus when supported, auto flash
     * when flashEnabled is true, flash off when it is false. If the needed flash mode is missing
     * the camera keeps its current one, and a failing setParameters is logged instead of thrown.
     */
    final void applyCameraParameters() {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);

            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            if (parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_AUTO)
                    && flashEnabled) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            } else if (parameters.getSupportedFlashModes() != null
                    && parameters.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_OFF) && !flashEnabled) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            }

            try {
                camera.setParameters(parameters);
            } catch (Exception e1) {
                App.logError(e1);
            }
        }
    }

    /**
     * Stops the preview and clears the callback before release, then nulls the field so the null
     * checks elsewhere treat the camera as closed.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor arg0, int arg1) {
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            // 3001 is the request code used by the ivGallery branch. Without data
            // a toast shows and the activity stays open.
            case RESULT_OK:
                switch (requestCode) {
                    case 3001:
                        if (data != null) {
                            Intent result = new Intent();
                            // getRealPathFromUri returns null when the query gives no cursor or no
                            // row, so the extra can be null even with RESULT_OK.
                            result.putExtra("path_to_media", getRealPathFromUri(this, data.getData()));
                            setResult(RESULT_OK, result);
                            finish();
                        } else {
                            Toast.makeText(this, StringIds.no_file, Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId;

        App.logValue("OnClick", v.getId());
        viewId = v.getId();
        if (viewId == ResId.ivPhoto) {
            // One capture at a time: the safe flag is cleared before the capture task is queued,
            // so further taps are ignored until the view sets it again.
            if (camera != null && cameraView.isSafeToTakePicture()) {
                camera.cancelAutoFocus();
                camera.autoFocus(null);
                cameraView.setSafeToTakePicture(false);
                App.executor.exec(new CameraTakePictureTask(this));
            }
        } else if (viewId == ResId.ivSwitchFlash) {
            // Toggles the choice, updates the icon and the open camera's flash mode, then persists
            // it under "using_flash".
            flashEnabled = !flashEnabled;

            if (flashEnabled) {
                ((ImageView) findViewById(ResId.ivSwitchFlash)).setImageResource(DrawableRes.flash_on);

                if (camera != null) {
                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
                    camera.setParameters(p);
                }
            } else {
                ((ImageView) findViewById(ResId.ivSwitchFlash)).setImageResource(DrawableRes.flash_off);
                if (camera != null) {
                    Camera.Parameters p = camera.getParameters();
                    p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(p);
                }
            }

            PreferenceManager.getDefaultSharedPreferences(AcCamera.this).edit()
                    .putBoolean("using_flash", flashEnabled).commit();

        } else if (viewId == ResId.ivSwitchCamera) {
            // Picks the first camera other than the current one
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                // With two cameras, index 0 becomes 1 and 1 becomes 0; with three, 1 or 2 becomes
                // 0. With one camera the loop leaves index 0 unchanged, so the same camera is
                // reopened.
                if (cameraId != i) {
                    cameraId = i;
                    break;
                }
            }

            PreferenceManager.getDefaultSharedPreferences(AcCamera.this).edit().putInt("camera_id", cameraId).commit();

            openCamera();
        } else if (viewId == ResId.tvCancel) {
            finish();
        } else if (viewId == ResId.ivVideoCamera) {
        } else if (viewId == ResId.ivGallery) {
            try {
                // Asks any image picker for a result with request code 3001; if no activity
                // handles it, the bundled Gallery activity is started with the same code.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, 3001);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(this, Gallery.class);
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent, 3001);
            }
        } else if (viewId == ResId.ivRepeat) {
            openCamera();
        } else if (viewId == ResId.ivSuccess) {
            try {
                String name = Tool.getRandomFileName("jpeg");
                // The directory is the name up to and including its last slash, so "/x/y/z.jpeg"
                // gives "/x/y/"; it is created when missing, and a failed mkdirs throws.
                String dir = name.substring(0, name.lastIndexOf("/") + 1);
                File baseDir = new File(dir);
                if (!baseDir.exists()) {
                    if (baseDir.mkdirs()) {
                        writeFile(name, pictureData);
                    } else {
                        throw new IOException("Cannot create directory " + dir);
                    }
                } else {
                    writeFile(name, pictureData);
                }
                Intent intent = new Intent();
                intent.putExtra("path_to_media", name);
                // The result is set only after the file is written; on any exception it is only
                // logged, and the finally block still finishes, so the caller gets no path.
                setResult(RESULT_OK, intent);
            } catch (Exception e1) {
                App.logError(e1);
            } finally {
                finish();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        overridePendingTransition(0, 0);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }

        // A configuration change reinflates the layout and reopens the camera rather than keeping
        // the old views.
        setContentView(LayoutIds.ac_camera);
        openCamera();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.ac_camera);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending preferenceTask and releasing the camera frees the device while the
        // activity is not in front; onResume posts and opens again.
        handler.removeCallbacks(preferenceTask);
        releaseCamera();
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Queues the captured-picture UI, keeps the bytes for ivSuccess and stops the preview;
        // ivRepeat restarts it by reopening the camera.
        showPictureTaken();
        pictureData = data;
        camera.stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without any camera only the not-found message is shown; nothing is opened or posted.
        if (!hasCamera()) {
            findViewById(ResId.tvCameraNotFound).setVisibility(View.VISIBLE);
            return;
        }

        handler.post(preferenceTask);
        loadCameraSettings();
        // While orientationReady is false CameraInitTask is queued; once it is true the existing
        // orientationListener is re-enabled instead.
        if (!orientationReady) {
            openCameraAsync();
        } else {
            orientationListener.enable();
        }
        openCamera();
    }

    Runnable preferenceTask = new CameraPollTask(this);

    OrientationEventListener orientationListener;

    /**
     * -1 until applyRotation handles 0, 90, 180 or -90, which set 1, 4, 3 or 2.
     */
    byte rotationState = -1;

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.v(">>> AcCamera", "accelerometer : x = " + event.values[0] + " y = " + event.values[1] + " z = "
                + event.values[2]);

    }

    public void openCamera() {
        // Releases any held camera first, since Camera.open fails while the device is held; a
        // failed or null open shows a toast and finishes the activity.
        releaseCamera();

        try {
            camera = Camera.open(cameraId);

            if (camera == null) {
                throw new Exception("camera is null");
            }
        } catch (Exception e) {
            Toast.makeText(this, getString(StringIds.error), Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Preview start is handed to App.executor only after the camera field is assigned.
        App.executor.exec(new CameraStartPreviewTask(this));
    }

    /**
     * Returns the DATA column of the first row, or null when the query gives no cursor or no rows. The cursor
     * is always closed.
     */
    public String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (null == cursor) {
                return null;
            }
            // getColumnIndexOrThrow throws when the column is absent; the finally block closes the
            // cursor on that path too.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void finish() {
        // Every finish, including those from clicks and failed opens, releases the camera first.
        releaseCamera();
        super.finish();
    }

    // Matches the preview to the display rotation and the camera's mounting orientation
    void setCameraDisplayOrientationFor3(int cameraId) {
        int degrees = 0;
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        int result;
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // A back camera mounted at 90 on a display turned 90 gives (90 - 90 + 360) % 360 = 0;
            // a front camera at 270 with rotation 0 gives (360 - 0 - 270 + 360) % 360 = 90. Adding
            // 360 keeps the value non-negative before the modulo.
            result = (info.orientation - degrees + 360) % 360;
        } else if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - degrees - info.orientation + 360) % 360;
        } else {
            // A camera facing neither way gets 360, which the next line reduces to 0.
            result = 360;
        }

        result = result % 360;
        if (camera != null) {
            camera.setDisplayOrientation(result);
            Camera.Parameters params = camera.getParameters();

            // Front camera JPEGs take the mounting orientation as it is, back camera JPEGs take
            // the computed display value.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                params.setRotation(info.orientation);
            } else {
                params.setRotation(result);
            }

            camera.setParameters(params);
        }
    }
}
