/*
 * Scans codes from a live camera preview and from still bitmaps. restoreState must run first: it
 * builds the CameraSource, finds the preview view and attaches the view model's scanning
 * processor. Starting, stopping and the torch all work through those two fields and skip their
 * work while the fields are null. Still images go through ML Kit barcode scanning and fall back to
 * ZXing when that call throws. The torch is switched through the Camera found inside CameraSource
 * by reflection.
 */
package ua.renlalix.ap24v6.services.scanner

import android.graphics.Bitmap
import android.hardware.Camera
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import aws.sdk.kotlin.runtime.auth.credentials.J

import java.io.IOException

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.p24_map.MapCallbackHandler

class QrScannerFragment : ScannerFragment() {

    override val previewLayout: Int = R.layout.vision_scanner_layout

    var preview: CameraSourcePreview? = null

    var cameraSource: CameraSource? = null

    override fun restoreState(savedInstanceState: Bundle?) {
        // Returns early when the fragment has no activity, leaving both camera fields unset.
        val activity = activity ?: return
        cameraSource = CameraSource(activity)
        preview = view?.findViewById<View>(R.id.sfCamera) as CameraSourcePreview
        cameraSource?.let { source ->
            val processor = viewModel.scanningProcessor
            // The swap is done under processorLock so it is atomic for other code holding that
            // lock, and the old processor is stopped before the new one is installed.
            synchronized(source.processorLock) {
                source.processor?.stop()
                source.processor = processor
            }
        }
        viewModel.initScanProcessing()
    }

    override fun releaseResources() {
        cameraSource?.release()
    }

    override fun processBitmap(bitmap: Bitmap, success: com.bumptech.glide.load.resource.transcode.c) {
        try {
            startCamera2()
            val image = com.google.mlkit.vision.common.InputImage.fromBitmap(bitmap, 0)

            val scanner = com.google.mlkit.vision.barcode.BarcodeScanning.getClient()
            // Restarts the live preview, then decodes the bitmap with rotation 0. Task success is
            // delivered on the main thread through CallbackAdapter tag 2, and task failure goes to
            // MapCallbackHandler. Only exceptions thrown while setting up the task reach the catch
            // and the ZXing fallback.
            scanner.process(image).continueWith(com.bumptech.glide.load.resource.bitmap.m(scanner, image.width, image.height)).let {
                it.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, CallbackAdapter(J(success, this, 15, bitmap), 2))
                it.addOnFailureListener(MapCallbackHandler(2, this, bitmap))
            }
        } catch (e: Exception) {
            logger.e(e)
            logger.i("Try Zxing way")
            decodeWithZxing(bitmap)
        }
    }

    override fun stopCamera() {
        preview?.cameraSource?.stop()
        cameraSource?.release()

    }

    override fun startCamera() =
         startCamera2()

    override fun setFlashOn(flashOn: Boolean) {
         setTorchEnabled(flashOn)
    }

    override fun setFlashOff(enabled: Boolean) {
         setTorchEnabled(enabled)
    }

    override fun resetScanner() {
        cameraSource?.apply {
            // Flips the facing: 0 becomes 1, and 1 or any other value becomes 0.
            val selector = if (cameraFacing == 0) 1 else 0
            synchronized(this) {
                if ((selector != 0) && (selector != 1)) {
                    throw IllegalArgumentException("Invalid camera: $selector")
                }
                cameraFacing = selector
            }
        }

        // The new facing takes effect only once the preview is stopped and started again.
        preview?.cameraSource?.stop()
        startCamera2()
    }

    fun setTorchEnabled(enabled: Boolean) {
        var camera: Camera? = null
        // Takes the first Camera-typed field whose read succeeds. A failed read, including when
        // cameraSource is null, is logged and the search goes on.
        for (field in CameraSource::class.java.declaredFields) {
            // Look up the camera instance held by the camera source
            if (field.type == Camera::class.java) {
                field.isAccessible = true
                try {
                    camera = field.get(cameraSource) as Camera
                    break
                } catch (e: Exception) {
                    logger.e(e)
                }

            }
        }
        // Stop if there is no Camera
        if (camera == null) return
        try {
            val p = camera.parameters ?: return
            p.flashMode = if (!enabled) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
            // getParameters returns a copy, so the change only takes effect when written back.
            camera.parameters = p
        } catch (e: Exception) {
            logger.e(e)
        }
    }

    fun decodeWithZxing(bitmap: Bitmap) {
        try {
            //failsafe to still do zxing decoding
            val intArray = IntArray(bitmap.width * bitmap.height)
            //copy pixel data from the Bitmap into the 'intArray' array
            bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
            val binaryBitmap = com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))
            // The code found goes to the scanner's processing, as the ML Kit path sends it.
            viewModel.pushItem(com.google.zxing.MultiFormatReader().decode(binaryBitmap).text, true)
        } catch (error: Exception) {
            // When no code is found, decode throws, the exception is only logged, and nothing is
            // pushed.
            logger.e(error)
        }
    }

    /**
     * Stops the current preview source, then points the preview at this fragment's cameraSource
     * and starts it. With no cameraSource, the preview is left stopped with none attached. Only an
     * IOException is caught, and it releases the source; other exceptions propagate.
     */
    fun startCamera2() {
        try {
            preview?.cameraSource?.stop()
            val currentPreview = preview
            if (currentPreview != null) {
                val src = cameraSource
                if (src == null) {
                    currentPreview.cameraSource?.stop()
                }
                currentPreview.cameraSource = src
                if (src != null) {
                    currentPreview.started = true
                    currentPreview.startIfReady()
                }
            }

        } catch (e: IOException) {
            logger.e(e)
            cameraSource?.release()
        }
    }

    companion object {
        /** The camera the scanner starts with: facing 0, the back camera. */
        const val DEFAULT_CAMERA = 0
    }
}
