// Stands in for a merged lambda class of the app (com.journeyapps.barcodescanner.e): e(preview, 1) is the surface
// callback of the face pay camera preview, which starts the camera once the surface exists.
package com.journeyapps.barcodescanner

import android.view.SurfaceHolder
import java.io.IOException
import ua.renlalix.ap24v6.services.facepay.camera.CameraSourcePreview
import ua.renlalix.core.logger.LoggerFactory

class e(private val a: Any?, private val kind: Int) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        val preview = a as CameraSourcePreview
        preview.surfaceReady = true
        try {
            preview.startCameraIfReady()
        } catch (ex: IOException) {
            LoggerFactory.getInstance().t("CameraSourcePreview").e(ex, "Could not start camera source.")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        (a as CameraSourcePreview).surfaceReady = false
    }
}
