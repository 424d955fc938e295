/*
 * Pairs a camera preview size with an optional picture size, copying each Camera.Size into a Play
 * Services Size.
 */
package ua.renlalix.ap24v6.services.facepay.camera;

import android.hardware.Camera;

public final class CameraSizePair {
    public final com.google.android.gms.common.images.Size previewSize;
    /**
     * Stays null when no picture size is passed, so readers must check it before use.
     */
    public com.google.android.gms.common.images.Size pictureSize;

    public CameraSizePair(Camera.Size previewSize, Camera.Size pictureSize) {
        this.previewSize = new com.google.android.gms.common.images.Size(previewSize.width, previewSize.height);
        if (pictureSize != null) {
            this.pictureSize = new com.google.android.gms.common.images.Size(pictureSize.width, pictureSize.height);
        }
    }
}
