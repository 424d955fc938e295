/*
 * Pairs a camera preview size with an optional picture size, copying each Camera.Size into a Size;
 * pictureSize stays null when the second argument is null.
 */
package ua.renlalix.ap24v6.services.scanner;

import android.hardware.Camera;

import com.google.android.gms.common.images.Size;

public final class CameraSizePair {
    public Size pictureSize;
    public final Size previewSize;

    public CameraSizePair(Camera.Size size, Camera.Size size2) {
        this.previewSize = new Size(size.width, size.height);
        if (size2 != null) {
            this.pictureSize = new Size(size2.width, size2.height);
        }
    }
}
