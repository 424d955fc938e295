package ua.renlalix.ap24v6.services.scanner

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.SurfaceHolder
import com.google.mlkit.vision.common.InputImage
import java.io.IOException

/**
 * The camera of the vision scanner: shows its preview on a surface and hands each preview frame to
 * the processor. cameraFacing is 0 for the back camera and 1 for the front one.
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity) {
    var cameraFacing: Int = Camera.CameraInfo.CAMERA_FACING_BACK

    /** Guards processor, which the frame callback reads. */
    val processorLock = Any()
    var processor: ScanningProcessor? = null

    private var camera: Camera? = null

    @Synchronized
    @Throws(IOException::class)
    fun start(holder: SurfaceHolder): CameraSource {
        if (camera != null) return this
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.CameraInfo().also { info -> Camera.getCameraInfo(it, info) }.facing == cameraFacing
        } ?: throw IOException("No camera facing $cameraFacing")
        val opened = Camera.open(id)
        try {
            opened.setPreviewDisplay(holder)
            opened.setPreviewCallback { data, cam -> onFrame(data, cam) }
            opened.startPreview()
        } catch (e: IOException) {
            opened.setPreviewCallback(null)
            opened.release()
            throw e
        }
        camera = opened
        return this
    }

    private fun onFrame(data: ByteArray?, cam: Camera) {
        data ?: return
        val size = cam.parameters.previewSize
        val image = InputImage.fromByteArray(data, size.width, size.height, 0, ImageFormat.NV21)
        synchronized(processorLock) { processor?.process(image) }
    }

    @Synchronized
    fun stop() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
            it.release()
        }
        camera = null
    }

    /** Stops the camera and the processor. */
    fun release() {
        synchronized(processorLock) {
            stop()
            processor?.stop()
            processor = null
        }
    }
}
