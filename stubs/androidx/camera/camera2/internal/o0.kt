// Stands in for CaptureCallbackContainer of the Camera2-based camera-camera2 (renamed by the shrinker; the served
// camera-camera2 is the CameraPipe-based one): a CameraX capture callback that only carries a platform capture
// callback, a, which is handed to the capture session as it is.
package androidx.camera.camera2.internal

import android.hardware.camera2.CameraCaptureSession
import androidx.camera.core.impl.CameraCaptureCallback

class o0(@JvmField val a: CameraCaptureSession.CaptureCallback) : CameraCaptureCallback()
