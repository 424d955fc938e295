package ua.renlalix.ap24.plugins.services.supplies.camera;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;

import ua.renlalix.ap24.R;

/** Keeps the picture taken and offers to accept or retake it. */
final class PictureSaver implements Camera.PictureCallback {
    private final CameraActivty activity;

    PictureSaver(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        activity.pictureData = data;
        activity.runOnUiThread(activity::showAcceptControls);
    }
}

/** Takes the picture off the main thread. */
final class ShutterTask implements Runnable {
    private final CameraActivty activity;

    ShutterTask(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.camera.takePicture(null, null, activity.pictureCallback);
    }
}

/**
 * The shot, reshot and accept buttons: accepting returns the picture (JPEG bytes under "data")
 * to the screen that opened the camera.
 */
final class ButtonClickListener implements View.OnClickListener {
    private final CameraActivty activity;

    ButtonClickListener(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camCtrlShot) {
            activity.takePicture();
        } else if (id == R.id.camCtrlReshot) {
            activity.resetPreview();
        } else if (id == R.id.camCtrlAccept) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", activity.pictureData));
            activity.finish();
        }
    }
}
