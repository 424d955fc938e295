/*
 * Shows a live camera preview and lets the user shoot, reshoot or accept a picture with three
 * buttons. The camera is opened in onStart through setupViews and released in onStop, and onPause
 * finishes the activity, so each visit opens the camera again. The camera, pictureData and the
 * three button-state methods are package-visible, so objects in this package that receive this
 * activity can reach them. The shot button is enabled while previewing, and accept and reshoot are
 * enabled once a picture is taken.
 */
package ua.renlalix.ap24.plugins.services.supplies.camera;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import ua.renlalix.ap24.R;

public class CameraActivty extends Activity {

    private static final String TAG = "CameraActivty";

    /**
     * Built when the activity object is constructed, with a reference to this activity.
     */
    Camera.PictureCallback pictureCallback = new PictureSaver(this);

    private FrameLayout previewLayout;
    private Button shotButton;
    private Button reshotButton;
    private Button acceptButton;

    private CameraPreview preview;

    Camera camera;
    byte[] pictureData;

    private int state = 0;

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ap24_camera);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here closes the screen whenever it leaves the foreground, so a half-taken
        // picture is never resumed.
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start and opens the camera each time, which matches releaseCamera in
        // onStop.
        setupViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        releaseCamera();
    }

	private void setupViews() {
        previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
        shotButton = (Button) findViewById(R.id.camCtrlShot);
        reshotButton = (Button) findViewById(R.id.camCtrlReshot);
        acceptButton = (Button) findViewById(R.id.camCtrlAccept);

        shotButton.setOnClickListener(clickListener);
        reshotButton.setOnClickListener(clickListener);
        acceptButton.setOnClickListener(clickListener);

        camera = openCamera();
        // When the camera cannot be opened, no preview is attached and all buttons are disabled,
        // so no click handler reaches a null camera.
        if(camera != null) {
        preview = new CameraPreview(getApplicationContext(), camera);
        previewLayout.addView(preview);}
        else
        {
            disableButtons();
        }
    }

    private void disableButtons() {
        shotButton.setEnabled(false);
        reshotButton.setEnabled(false);
        acceptButton.setEnabled(false);
    }

    /**
     * Returns null when Camera.open throws, for example when another app holds the camera; the
     * toast appears only in that case.
     */
    private Camera openCamera() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e){
            Toast.makeText(getApplicationContext(), R.string.camera_is_not_available, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Restarts the preview after a capture and drops the previous picture bytes; camera must not
     * be null here.
     */
    final void resetPreview(){
        shotButton.setEnabled(true);
        acceptButton.setEnabled(false);
        reshotButton.setEnabled(false);
        camera.startPreview();
        pictureData = null;
    }

    final void takePicture() {
        // Disabled before the thread starts, so a second tap cannot start another capture while
        // the first runs.
        shotButton.setEnabled(false);
        new Thread(new ShutterTask(this)).start();
    }

    final void showAcceptControls() {
        shotButton.setEnabled(false);
        acceptButton.setEnabled(true);
        reshotButton.setEnabled(true);
    }

    private void releaseCamera() {
        // Stops the preview and clears its callback before releasing, then nulls the field so a
        // later call does nothing; any exception is swallowed.
        if (camera != null) {
            try {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
                camera = null;
            } catch (Exception e) {
            }
        }
    }
}
