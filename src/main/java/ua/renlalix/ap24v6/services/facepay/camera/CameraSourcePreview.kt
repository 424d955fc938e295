/*
 * Lays out a SurfaceView so the camera preview fills this view while keeping the preview's aspect
 * ratio. It starts the camera once a start has been requested and the surface is ready.
 * startCameraIfReady checks both flags and opens the camera under the CameraSource lock, then
 * starts the preview and the frame processing thread. After that it clears startRequested so a
 * later call does not try again. onLayout sizes and centres every child, cropping the overflow
 * along one axis, then retries the start and logs an IOException instead of throwing it.
 */
package ua.renlalix.ap24v6.services.facepay.camera

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.ViewGroup

import androidx.media3.exoplayer.upstream.i

import com.journeyapps.barcodescanner.e

import java.io.IOException

import ua.renlalix.core.logger.LoggerFactory

class CameraSourcePreview(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs) {

    private val logger = LoggerFactory.getInstance()

    /**
     * Reused on every layout; onLayout writes the child width into a, the height into b, and the
     * left and top offsets into c and d.
     */
    private val previewBounds = i()
    private val surfaceView: SurfaceView = SurfaceView(context)

    /**
     * Both flags must be true for startCameraIfReady to act; startRequested is cleared after every
     * call that passes that check.
     */
    var startRequested = false
    var surfaceReady = false
    /**
     * Must be set whenever both flags are true, since startCameraIfReady dereferences it with !!.
     */
    var cameraSource: CameraSource? = null

    init {
        surfaceView.holder.addCallback(e(this, 1))
        addView(surfaceView)
        // Needs an Activity context: the cast in getScreenRealSize throws otherwise, so
        // construction fails.
        getScreenRealSize()
    }

    private fun getScreenRealSize(): Point {
        val p = Point()
        (context as Activity).windowManager.defaultDisplay.getRealSize(p)
        return p
    }

    /**
     * Opens the camera, starts the preview and the frame processing thread
     * once the start was requested and the surface is ready.
     */
    fun startCameraIfReady() {
        if (startRequested && surfaceReady) {
            val source = cameraSource!!
            val holder = surfaceView.holder
            // Checking and setting camera under the source's lock keeps two concurrent starts from
            // both creating a camera.
            synchronized(source) {
                // An already open camera is left as is; the request is still cleared below.
                if (source.camera == null) {
                    val camera = source.createCamera()
                    source.camera = camera
                    camera.setPreviewDisplay(holder)
                    source.camera!!.startPreview()
                    source.processingThread = Thread(source.frameProcessor)
                    // The processor is made active, and its waiters woken, before the thread starts.
                    source.frameProcessor.setActive(true)
                    source.processingThread!!.start()
                }
            }
            startRequested = false
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // 320x240 is used when there is no camera source or preview size yet.
        var width = cameraSource?.previewSize?.width ?: 320
        var height = cameraSource?.previewSize?.height ?: 240

        // Swap width and height sizes when not in portrait
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            val tmp = width
            width = height
            height = tmp
        }
        val screenWidth = right - left
        val screenHeight = bottom - top

        // Computes height and width for potentially doing fit width.
        previewBounds.a = 0
        previewBounds.b = 0
        previewBounds.c = 0
        previewBounds.d = 0
        // Each scale compares one view side with the opposite preview side: view width over
        // preview height, view height over preview width.
        val widthScale = screenWidth / height.toFloat()
        val heightScale = screenHeight / width.toFloat()

        // Fit width method
        if (widthScale > heightScale) {
            previewBounds.a = screenWidth
            previewBounds.b = (width * widthScale).toInt()
            // The negative offset centres the taller child vertically, trimming equal amounts at
            // top and bottom.
            previewBounds.d = (previewBounds.b - screenHeight) * -1 / 2
        } else {
            previewBounds.a = (height * heightScale).toInt()
            previewBounds.b = screenHeight
            previewBounds.c = (previewBounds.a - screenWidth) * -1 / 2
        }
        // Every child gets the same bounds.
        for (i in 0 until childCount) {
            getChildAt(i).layout(previewBounds.c, previewBounds.d,
                                 previewBounds.a + previewBounds.c,
                                 previewBounds.b + previewBounds.d)
        }
        // Each layout pass retries a pending start; only IOException is caught, so other failures,
        // such as a null cameraSource, propagate.
        try {
            startCameraIfReady()
        } catch (e: IOException) {
            logger.t("CameraSourcePreview").e(e, "Could not start camera source.")
        }
    }
}
