// Stands in for CameraX's Preview3AThreadCrashQuirk of the Camera2-based camera-camera2 (the served camera-camera2
// is the CameraPipe-based one, which has no such quirk): the camera quirk whose presence a Quirks list is asked about.
package androidx.camera.camera2.internal.compat.quirk;

import androidx.camera.core.impl.Quirk;

public class Preview3AThreadCrashQuirk implements Quirk {
}
