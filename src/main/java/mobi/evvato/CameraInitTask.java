package mobi.evvato;

import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Sets up the orientation listener once: the controls turn with the device, by quarter turns.
 */
class CameraInitTask implements Runnable {
    private final AcCamera activity;

    CameraInitTask(AcCamera activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.orientationListener = new OrientationEventListener(activity,
                        SensorManager.SENSOR_DELAY_NORMAL) {
                    private int last = Integer.MIN_VALUE;

                    @Override
                    public void onOrientationChanged(int orientation) {
                        if (orientation == ORIENTATION_UNKNOWN) {
                            return;
                        }
                        // The controls turn against the device: -90 when it is turned clockwise
                        // (about 90), 90 when turned the other way (about 270), 180 upside down.
                        int rotation;
                        if (orientation >= 315 || orientation < 45) {
                            rotation = 0;
                        } else if (orientation < 135) {
                            rotation = -90;
                        } else if (orientation < 225) {
                            rotation = 180;
                        } else {
                            rotation = 90;
                        }
                        if (rotation != last) {
                            last = rotation;
                            activity.applyRotation(rotation);
                        }
                    }
                };
                activity.orientationReady = true;
                activity.orientationListener.enable();
            }
        });
    }
}
