package ua.renlalix.ap24v6.services.scanner

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.h
import ua.renlalix.ap24.R
import ua.renlalix.permissioncontroller.PermissionItem

/**
 * Replaces the default scanner view with a barcode view. Two decoders run on it: a single-shot one
 * for the capture manager and a continuous one that reports results to this fragment.
 */
class ScannerFragment2 : ScannerFragment() {
    var captureManager: h? = null

    var barcodeView: DecoratedBarcodeView? = null

    override val previewLayout: Int
        get() = R.layout.zxing_scanner_layout

    override fun restoreState(savedInstanceState: Bundle?) {
        // Call this only after the fragment view exists. The cast is non-nullable, so a missing
        // view or a missing barcode view throws here.
        barcodeView = view?.findViewById<View>(R.id.zxingBarcodeScanner) as DecoratedBarcodeView
        barcodeView?.setStatusText(null)
        barcodeView?.viewFinder?.visibility = View.INVISIBLE
        captureManager = h(activity, barcodeView).apply {
            c(activity?.intent, savedInstanceState)
        }
        // single decode with the capture manager's own callback
        captureManager?.let { manager ->
            val callback = com.google.zxing.b(4, manager.b_2, manager.i)
            val preview = manager.b_2.a
            preview.e0 = BarcodeView.a.SINGLE
            preview.f0 = callback
            preview.h()
        }
        // continuous decode delivering results to this fragment
        barcodeView?.let { scannerView ->
            val callback = com.google.zxing.b(4, scannerView, com.bumptech.glide.load.resource.bitmap.m(this, 27))
            // CONTINUOUS keeps decoding after each hit, so the fragment gets every scanned result,
            // not just the first.
            scannerView.a.e0 = BarcodeView.a.CONTINUOUS
            scannerView.a.f0 = callback
            scannerView.a.h()
        }
        // Processing starts only after both decoders are installed.
        viewModel.initScanProcessing()
    }

    override fun releaseResources() {
        captureManager?.apply {
            e = true
            // drop pending callbacks and unregister the receiver if registered
            val timer = f
            (timer.e as Handler).removeCallbacksAndMessages(null)
            // The flag is cleared after unregistering. If both releaseResources and stopCamera
            // run, the second call skips unregistering, which Android would otherwise reject with
            // IllegalArgumentException.
            if (timer.a) {
                (timer.c_2 as Activity).unregisterReceiver(timer.d_2 as com.facebook.internal.d)
                timer.a = false
            }
        }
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
            emitter.d(result.a)
        } catch (ex: Exception) {
            logger.e(ex)
            emitter.d(null)
        }
    }

    override fun stopCamera() {
        captureManager?.apply {
            b_2.a.c()
            // drop pending callbacks and unregister the receiver if registered
            val timer = f
            (timer.e as Handler).removeCallbacksAndMessages(null)
            if (timer.a) {
                (timer.c_2 as Activity).unregisterReceiver(timer.d_2 as com.facebook.internal.d)
                timer.a = false
            }
            g.close()
        }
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
        captureManager?.d()
    }

    override fun setFlashOn(onlyCodeDetect: Boolean) {
        // onlyCodeDetect is ignored; the torch is always switched.
        barcodeView?.a?.setTorch(true)
    }

    override fun setFlashOff(onlyCodeDetect: Boolean) {
        barcodeView?.a?.setTorch(false)
    }

    override fun resetScanner() {
        val settings = barcodeView?.barcodeView?.cameraSettings
        if (barcodeView?.barcodeView?.n == true) {
            barcodeView?.a?.c()
        }
        // The value toggles: 0 or -1 becomes 1, anything else becomes 0. For example, 1 → 0 → 1.
        if ((settings != null) && ((settings.a == 0) || (settings.a == -1))) {
            settings.a = 1
        } else {
            settings?.a = 0
        }
        barcodeView?.barcodeView?.cameraSettings = settings
        barcodeView?.a?.d()
    }
}
