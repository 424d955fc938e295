// Stands in for CaptureCallbackAdapter of the Camera2-based camera-camera2 (renamed by the shrinker; the served
// camera-camera2 is the CameraPipe-based one): a platform capture callback that passes each capture event on to a
// CameraX capture callback, with the capture config id that the request's tag bundle holds.
package androidx.camera.camera2.internal

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.TagBundle

class I(private val callback: CameraCaptureCallback) : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureStarted(session: CameraCaptureSession, request: CaptureRequest, timestamp: Long, frameNumber: Long) {
        callback.onCaptureStarted(configId(request))
    }

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        val tags = request.tag as? TagBundle ?: TagBundle.emptyBundle()
        callback.onCaptureCompleted(configId(request), Result(tags, result))
    }

    override fun onCaptureFailed(session: CameraCaptureSession, request: CaptureRequest, failure: CaptureFailure) {
        callback.onCaptureFailed(configId(request), CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR))
    }

    override fun onCaptureSequenceAborted(session: CameraCaptureSession, sequenceId: Int) {
        callback.onCaptureCancelled(CaptureConfig.DEFAULT_ID)
    }

    /** The id of the capture config the request was built from, CaptureConfig.DEFAULT_ID when it has none. */
    private fun configId(request: CaptureRequest): Int =
        ((request.tag as? TagBundle)?.getTag(CaptureConfig.CAPTURE_CONFIG_ID_TAG_KEY) as? Int) ?: CaptureConfig.DEFAULT_ID

    /** A platform capture result read as CameraX capture metadata. */
    private class Result(private val tags: TagBundle, private val result: CaptureResult) : CameraCaptureResult {

        override fun getAfMode(): CameraCaptureMetaData.AfMode = when (result.get(CaptureResult.CONTROL_AF_MODE)) {
            null -> CameraCaptureMetaData.AfMode.UNKNOWN
            CaptureResult.CONTROL_AF_MODE_OFF, CaptureResult.CONTROL_AF_MODE_EDOF -> CameraCaptureMetaData.AfMode.OFF
            CaptureResult.CONTROL_AF_MODE_AUTO, CaptureResult.CONTROL_AF_MODE_MACRO -> CameraCaptureMetaData.AfMode.ON_MANUAL_AUTO
            CaptureResult.CONTROL_AF_MODE_CONTINUOUS_PICTURE, CaptureResult.CONTROL_AF_MODE_CONTINUOUS_VIDEO ->
                CameraCaptureMetaData.AfMode.ON_CONTINUOUS_AUTO
            else -> CameraCaptureMetaData.AfMode.UNKNOWN
        }

        override fun getAfState(): CameraCaptureMetaData.AfState = when (result.get(CaptureResult.CONTROL_AF_STATE)) {
            null -> CameraCaptureMetaData.AfState.UNKNOWN
            CaptureResult.CONTROL_AF_STATE_INACTIVE -> CameraCaptureMetaData.AfState.INACTIVE
            CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN, CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN -> CameraCaptureMetaData.AfState.SCANNING
            CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED -> CameraCaptureMetaData.AfState.PASSIVE_FOCUSED
            CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED -> CameraCaptureMetaData.AfState.PASSIVE_NOT_FOCUSED
            CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED -> CameraCaptureMetaData.AfState.LOCKED_FOCUSED
            CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED -> CameraCaptureMetaData.AfState.LOCKED_NOT_FOCUSED
            else -> CameraCaptureMetaData.AfState.UNKNOWN
        }

        override fun getAeState(): CameraCaptureMetaData.AeState = when (result.get(CaptureResult.CONTROL_AE_STATE)) {
            null -> CameraCaptureMetaData.AeState.UNKNOWN
            CaptureResult.CONTROL_AE_STATE_INACTIVE -> CameraCaptureMetaData.AeState.INACTIVE
            CaptureResult.CONTROL_AE_STATE_SEARCHING, CaptureResult.CONTROL_AE_STATE_PRECAPTURE -> CameraCaptureMetaData.AeState.SEARCHING
            CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED -> CameraCaptureMetaData.AeState.FLASH_REQUIRED
            CaptureResult.CONTROL_AE_STATE_CONVERGED -> CameraCaptureMetaData.AeState.CONVERGED
            CaptureResult.CONTROL_AE_STATE_LOCKED -> CameraCaptureMetaData.AeState.LOCKED
            else -> CameraCaptureMetaData.AeState.UNKNOWN
        }

        override fun getAwbState(): CameraCaptureMetaData.AwbState = when (result.get(CaptureResult.CONTROL_AWB_STATE)) {
            null -> CameraCaptureMetaData.AwbState.UNKNOWN
            CaptureResult.CONTROL_AWB_STATE_INACTIVE -> CameraCaptureMetaData.AwbState.INACTIVE
            CaptureResult.CONTROL_AWB_STATE_SEARCHING -> CameraCaptureMetaData.AwbState.METERING
            CaptureResult.CONTROL_AWB_STATE_CONVERGED -> CameraCaptureMetaData.AwbState.CONVERGED
            CaptureResult.CONTROL_AWB_STATE_LOCKED -> CameraCaptureMetaData.AwbState.LOCKED
            else -> CameraCaptureMetaData.AwbState.UNKNOWN
        }

        override fun getFlashState(): CameraCaptureMetaData.FlashState = when (result.get(CaptureResult.FLASH_STATE)) {
            null -> CameraCaptureMetaData.FlashState.UNKNOWN
            CaptureResult.FLASH_STATE_UNAVAILABLE, CaptureResult.FLASH_STATE_CHARGING -> CameraCaptureMetaData.FlashState.NONE
            CaptureResult.FLASH_STATE_READY -> CameraCaptureMetaData.FlashState.READY
            CaptureResult.FLASH_STATE_FIRED, CaptureResult.FLASH_STATE_PARTIAL -> CameraCaptureMetaData.FlashState.FIRED
            else -> CameraCaptureMetaData.FlashState.UNKNOWN
        }

        override fun getAeMode(): CameraCaptureMetaData.AeMode = when (result.get(CaptureResult.CONTROL_AE_MODE)) {
            null -> CameraCaptureMetaData.AeMode.UNKNOWN
            CaptureResult.CONTROL_AE_MODE_OFF -> CameraCaptureMetaData.AeMode.OFF
            CaptureResult.CONTROL_AE_MODE_ON -> CameraCaptureMetaData.AeMode.ON
            CaptureResult.CONTROL_AE_MODE_ON_AUTO_FLASH -> CameraCaptureMetaData.AeMode.ON_AUTO_FLASH
            CaptureResult.CONTROL_AE_MODE_ON_ALWAYS_FLASH -> CameraCaptureMetaData.AeMode.ON_ALWAYS_FLASH
            CaptureResult.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE -> CameraCaptureMetaData.AeMode.ON_AUTO_FLASH_REDEYE
            CaptureResult.CONTROL_AE_MODE_ON_EXTERNAL_FLASH -> CameraCaptureMetaData.AeMode.ON_EXTERNAL_FLASH
            else -> CameraCaptureMetaData.AeMode.UNKNOWN
        }

        override fun getAwbMode(): CameraCaptureMetaData.AwbMode = when (result.get(CaptureResult.CONTROL_AWB_MODE)) {
            null -> CameraCaptureMetaData.AwbMode.UNKNOWN
            CaptureResult.CONTROL_AWB_MODE_OFF -> CameraCaptureMetaData.AwbMode.OFF
            CaptureResult.CONTROL_AWB_MODE_AUTO -> CameraCaptureMetaData.AwbMode.AUTO
            CaptureResult.CONTROL_AWB_MODE_INCANDESCENT -> CameraCaptureMetaData.AwbMode.INCANDESCENT
            CaptureResult.CONTROL_AWB_MODE_FLUORESCENT -> CameraCaptureMetaData.AwbMode.FLUORESCENT
            CaptureResult.CONTROL_AWB_MODE_WARM_FLUORESCENT -> CameraCaptureMetaData.AwbMode.WARM_FLUORESCENT
            CaptureResult.CONTROL_AWB_MODE_DAYLIGHT -> CameraCaptureMetaData.AwbMode.DAYLIGHT
            CaptureResult.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT -> CameraCaptureMetaData.AwbMode.CLOUDY_DAYLIGHT
            CaptureResult.CONTROL_AWB_MODE_TWILIGHT -> CameraCaptureMetaData.AwbMode.TWILIGHT
            CaptureResult.CONTROL_AWB_MODE_SHADE -> CameraCaptureMetaData.AwbMode.SHADE
            else -> CameraCaptureMetaData.AwbMode.UNKNOWN
        }

        /** The sensor timestamp, -1 when the result has none. */
        override fun getTimestamp(): Long = result.get(CaptureResult.SENSOR_TIMESTAMP) ?: -1L

        override fun getTagBundle(): TagBundle = tags

        override fun getCaptureResult(): CaptureResult = result
    }
}
