package ua.renlalix.ap24v6.services.facepay.camera

import android.hardware.Camera

/**
 * Gets the JPEG of a picture taken on [cameraSource]'s camera, hands it to [pictureCallback] and
 * restarts the preview, which the camera stops for the picture.
 */
@Suppress("DEPRECATION")
class PictureDataCallback(private val cameraSource: CameraSource) : Camera.PictureCallback {

    var pictureCallback: ((ByteArray) -> Unit)? = null

    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        if (data != null) pictureCallback?.invoke(data)
        synchronized(cameraSource.cameraLock) {
            cameraSource.camera?.startPreview()
        }
    }
}
