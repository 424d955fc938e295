/*
 * Camera shutter callback that does nothing when the shutter fires.
 */
package ua.renlalix.ap24v6.services.facepay.camera;

import android.hardware.Camera;

public final class SilentShutterCallback implements Camera.ShutterCallback {

    @Override
    public void onShutter() {
        // No-op
    }
}
