package ua.renlalix.ap24v6.services.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import ua.renlalix.ap24.R
import ua.renlalix.permissioncontroller.PermissionItem

/**
 * Replaces the default scanner view with a barcode view. Two decoders run on it: a single-shot one
 * for the capture manager and a continuous one that reports results to this fragment.
 */
class ZxingScannerFragment : ScannerFragment() {
    var captureManager: CaptureManager? = null

    var barcodeView: DecoratedBarcodeView? = null

    override val previewLayout: Int
        get() = R.layout.zxing_scanner_layout

    override fun restoreState(savedInstanceState: Bundle?) {
        // Call this only after the fragment view exists. The cast is non-nullable, so a missing
        // view or a missing barcode view throws here.
        barcodeView = view?.findViewById<View>(R.id.zxingBarcodeScanner) as DecoratedBarcodeView
        barcodeView?.setStatusText(null)
        barcodeView?.viewFinder?.visibility = View.INVISIBLE
        captureManager = CaptureManager(activity, barcodeView).also {
            it.initializeFromIntent(activity?.intent, savedInstanceState)
        }
        // single decode with the capture manager's own callback
        captureManager?.decode()
        // continuous decode delivering results to this fragment; it keeps decoding after each hit,
        // so the fragment gets every scanned result, not just the first.
        barcodeView?.decodeContinuous(BarcodeCallback { viewModel.pushItem(it.text) })
        // Processing starts only after both decoders are installed.
        viewModel.initScanProcessing()
    }

    override fun releaseResources() {
        // Drops pending callbacks and unregisters the inactivity receiver if registered; calling it
        // after stopCamera is safe.
        captureManager?.onDestroy()
    }

    override fun processBitmap(bitmap: Bitmap, emitter: com.bumptech.glide.load.resource.transcode.c) {
        try {
            // Holds one ARGB int per pixel, with row stride equal to the width. For example,
            // 640x480 gives 307200 ints.
            val intArray = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(intArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, intArray)
            val zxingBitmap = com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))
            val result = com.google.zxing.MultiFormatReader().decode(zxingBitmap)
            emitter.d(result.text)
        } catch (ex: Exception) {
            logger.e(ex)
            emitter.d(null)
        }
    }

    override fun stopCamera() {
        // Pauses the preview, drops pending callbacks and unregisters the receiver if registered.
        captureManager?.onPause()
    }

    override fun startCamera() {
        val permissionGranted = try {
            val packageManager: PackageManager = context?.packageManager!!
            val packageName: String = context?.packageName!!
            packageManager.checkPermission(
                Manifest.permission.CAMERA,
                packageName
            ) == PackageManager.PERMISSION_GRANTED
        } catch (ex: Exception) {
            // If the permission check itself throws, for example with no context, it counts as
            // granted. No dialog is shown.
            true
        }
        if (!permissionGranted) {
            permissionController?.showCustomRequestPermissionDialog(
                mutableListOf(
                    PermissionItem(Manifest.permission.CAMERA)
                )
            )
        }
        // The camera is started even while the permission dialog is showing.
        captureManager?.onResume()
    }

    override fun setFlashOn(onlyCodeDetect: Boolean) {
        // onlyCodeDetect is ignored; the torch is always switched.
        barcodeView?.barcodeView?.setTorch(true)
    }

    override fun setFlashOff(onlyCodeDetect: Boolean) {
        barcodeView?.barcodeView?.setTorch(false)
    }

    override fun resetScanner() {
        val settings = barcodeView?.barcodeView?.cameraSettings
        if (barcodeView?.barcodeView?.isPreviewActive == true) {
            barcodeView?.pause()
        }
        // The value toggles: 0 or -1 becomes 1, anything else becomes 0. For example, 1 → 0 → 1.
        if ((settings != null) && ((settings.requestedCameraId == 0) || (settings.requestedCameraId == -1))) {
            settings.requestedCameraId = 1
        } else {
            settings?.requestedCameraId = 0
        }
        barcodeView?.barcodeView?.cameraSettings = settings
        barcodeView?.resume()
    }
}
