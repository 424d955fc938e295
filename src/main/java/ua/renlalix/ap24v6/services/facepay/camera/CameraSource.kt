package ua.renlalix.ap24v6.services.facepay.camera

import android.app.Activity
import android.graphics.ImageFormat
import android.hardware.Camera
import android.view.Surface
import com.google.android.gms.common.images.Size
import java.util.IdentityHashMap
import kotlin.math.abs

/**
 * The face-pay camera: opens the camera of the chosen facing, sizes its preview and picture, and
 * feeds preview frames to [frameProcessor]. [CameraSourcePreview] opens and starts it through
 * [createCamera]; [stop] closes it and [release] ends the frame processing for good.
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity) {

    /** Held while the camera is read or used, so a picture is never taken on a closing camera. */
    val cameraLock = Any()

    /** The open camera, or null while the source is stopped. */
    var camera: Camera? = null

    /** Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1). */
    var facing: Int = Camera.CameraInfo.CAMERA_FACING_BACK
        private set

    /**
     * The distance in centimetres the face is expected at. Camera 1 has no focus-distance
     * control, so it only chooses the focus mode: a near face (up to 100 cm) uses macro focus
     * where the camera has it, else continuous-picture focus.
     */
    var focusDistance: Float = 0f

    /** The chosen preview size, known once [createCamera] has run. */
    var previewSize: Size? = null
        private set

    /** The chosen picture size, or null when the camera gives no picture size of the preview's shape. */
    var pictureSize: Size? = null
        private set

    /** Degrees the camera image is turned against the display. */
    var rotationDegrees: Int = 0
        private set

    /** Called on the camera thread once the camera is open and its preview size known. */
    var cameraListener: (() -> Unit)? = null

    /** Gets each preview frame (NV21), with its size and rotation, on the processing thread. */
    var frameListener: ((ByteArray, Size, Int) -> Unit)? = null

    var processingThread: Thread? = null

    val frameProcessor = FrameProcessor()

    private val bytesToBuffer = IdentityHashMap<ByteArray, java.nio.ByteBuffer>()

    fun setFacing(facing: Int) {
        require(facing == Camera.CameraInfo.CAMERA_FACING_BACK || facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            "Invalid camera: $facing"
        }
        this.facing = facing
    }

    /** Picks the other camera; it takes effect the next time the camera is opened. */
    fun changeFacing(facing: Int) {
        synchronized(cameraLock) {
            setFacing(facing)
        }
    }

    /**
     * Opens the camera of [facing] and sets its preview and picture sizes, orientation, focus and
     * frame buffers. Throws IOException when there is no such camera or it cannot be opened.
     */
    fun createCamera(): Camera {
        val cameraId = cameraIdFor(facing)
            ?: throw java.io.IOException("Could not find requested camera.")
        val camera = Camera.open(cameraId)
            ?: throw java.io.IOException("Could not open camera $cameraId.")
        val parameters = camera.parameters

        val sizePair = selectSizePair(camera)
            ?: throw java.io.IOException("Could not find suitable preview size.")
        val preview = sizePair.previewSize
        previewSize = preview
        parameters.setPreviewSize(preview.width, preview.height)
        sizePair.pictureSize?.let { picture ->
            pictureSize = picture
            parameters.setPictureSize(picture.width, picture.height)
        }
        parameters.previewFormat = ImageFormat.NV21

        setRotation(camera, parameters, cameraId)

        val focusModes = parameters.supportedFocusModes.orEmpty()
        val nearFocus = focusDistance in 0.1f..100f && Camera.Parameters.FOCUS_MODE_MACRO in focusModes
        when {
            nearFocus -> parameters.focusMode = Camera.Parameters.FOCUS_MODE_MACRO
            Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE in focusModes ->
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        camera.parameters = parameters

        // Four buffers: one being filled, one being processed and two waiting.
        camera.setPreviewCallbackWithBuffer { data, cam -> frameProcessor.setNextFrame(data, cam) }
        repeat(4) { camera.addCallbackBuffer(createPreviewBuffer(preview)) }

        cameraListener?.invoke()
        return camera
    }

    /** Closes the camera and stops the frame processing; [CameraSourcePreview] can open it again. */
    fun stop() {
        frameProcessor.setActive(false)
        processingThread?.let { thread ->
            try {
                thread.join()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
        processingThread = null
        synchronized(this) {
            synchronized(cameraLock) {
                camera?.let { cam ->
                    cam.stopPreview()
                    cam.setPreviewCallbackWithBuffer(null)
                    try {
                        cam.setPreviewDisplay(null)
                    } catch (e: Exception) {
                        // The camera is released below whether or not the display could be detached.
                    }
                    cam.release()
                }
                camera = null
            }
        }
        bytesToBuffer.clear()
    }

    /** Stops the camera and lets go of the last frame; the source is not used afterwards. */
    fun release() {
        // Stopped outside the lock: the processing thread needs it to end, and stop waits for it.
        stop()
        synchronized(frameProcessor.lock) {
            frameProcessor.release()
        }
    }

    private fun cameraIdFor(facing: Int): Int? {
        val info = Camera.CameraInfo()
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == facing) return id
        }
        return null
    }

    /**
     * The preview size closest to the display's shape and to [WANTED_WIDTH]x[WANTED_HEIGHT], with
     * the largest picture size of the same shape.
     */
    private fun selectSizePair(camera: Camera): CameraSizePair? {
        val parameters = camera.parameters
        val previewSizes = parameters.supportedPreviewSizes.orEmpty()
        val pictureSizes = parameters.supportedPictureSizes.orEmpty()
        val pairs = previewSizes.map { preview ->
            val ratio = preview.width.toFloat() / preview.height
            val picture = pictureSizes
                .filter { abs(it.width.toFloat() / it.height - ratio) < ASPECT_RATIO_TOLERANCE }
                .maxByOrNull { it.width * it.height }
            CameraSizePair(preview, picture)
        }
        return pairs.minByOrNull { pair ->
            abs(pair.previewSize.width - WANTED_WIDTH) + abs(pair.previewSize.height - WANTED_HEIGHT) +
                if (pair.pictureSize == null) PENALTY_NO_PICTURE else 0
        }
    }

    private fun setRotation(camera: Camera, parameters: Camera.Parameters, cameraId: Int) {
        val degrees = when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val angle: Int
        val displayAngle: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360
            displayAngle = (360 - angle) % 360
        } else {
            angle = (info.orientation - degrees + 360) % 360
            displayAngle = angle
        }
        rotationDegrees = angle
        camera.setDisplayOrientation(displayAngle)
        parameters.setRotation(angle)
    }

    private fun createPreviewBuffer(previewSize: Size): ByteArray {
        val bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21)
        val sizeInBits = previewSize.height.toLong() * previewSize.width * bitsPerPixel
        val bufferSize = Math.ceil(sizeInBits / 8.0).toInt() + 1
        val byteArray = ByteArray(bufferSize)
        val buffer = java.nio.ByteBuffer.wrap(byteArray)
        bytesToBuffer[byteArray] = buffer
        return byteArray
    }

    /**
     * Runs on [processingThread]: takes the newest preview frame, hands it to [frameListener] and
     * gives the buffer back to the camera. Frames that come while one is processed replace each
     * other, so the newest is taken next.
     */
    inner class FrameProcessor : Runnable {
        val lock = Object()
        private var active = true
        private var pendingFrame: ByteArray? = null

        fun setActive(active: Boolean) {
            synchronized(lock) {
                this.active = active
                lock.notifyAll()
            }
        }

        fun release() {
            synchronized(lock) {
                pendingFrame = null
            }
        }

        fun setNextFrame(data: ByteArray?, camera: Camera) {
            synchronized(lock) {
                pendingFrame?.let { camera.addCallbackBuffer(it) }
                pendingFrame = null
                if (data == null || !bytesToBuffer.containsKey(data)) return
                pendingFrame = data
                lock.notifyAll()
            }
        }

        override fun run() {
            while (true) {
                val frame: ByteArray
                synchronized(lock) {
                    while (active && pendingFrame == null) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            return
                        }
                    }
                    if (!active) return
                    frame = pendingFrame ?: return
                    pendingFrame = null
                }
                try {
                    val size = previewSize
                    if (size != null) frameListener?.invoke(frame, size, rotationDegrees)
                } finally {
                    synchronized(cameraLock) {
                        camera?.addCallbackBuffer(frame)
                    }
                }
            }
        }
    }

    private companion object {
        const val WANTED_WIDTH = 1280
        const val WANTED_HEIGHT = 720
        const val ASPECT_RATIO_TOLERANCE = 0.01f
        const val PENALTY_NO_PICTURE = 100_000
    }
}
