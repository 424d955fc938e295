package ua.renlalix.ap24v6.services.scanner

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import java.io.IOException

/**
 * The vision scanner's preview: a surface that the camera source starts on once a start was
 * asked for (started) and the surface exists.
 */
class CameraSourcePreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val surfaceView = SurfaceView(context)
    private var surfaceAvailable = false

    var cameraSource: CameraSource? = null

    /** A start was asked for and has not run yet. */
    var started = false

    init {
        surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                surfaceAvailable = true
                try {
                    startIfReady()
                } catch (e: IOException) {
                    cameraSource?.release()
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                surfaceAvailable = false
            }
        })
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    @Throws(IOException::class)
    fun startIfReady() {
        val source = cameraSource ?: return
        if (started && surfaceAvailable) {
            source.start(surfaceView.holder)
            started = false
        }
    }
}
