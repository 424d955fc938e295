/*
 * A Runnable that reads static fields of FridaDetectorNative and FridaDetectorHolder, which forces
 * both classes to initialize. It then posts an l, built from the stored result code and the tag
 * "native", to the main-thread handler.
 */
package ua.renlalix.ap24v6.reauth.frida_detector;

import androidx.camera.camera2.internal.l;

public final class DetectionResultPoster implements Runnable {
    public final int resultCode;

    public DetectionResultPoster(int i) {
        this.resultCode = i;
    }

    @Override
    public final void run() {
        // Reading these fields forces static initialization of both classes.
        boolean loaded = FridaDetectorNative.loaded;
        kotlin.jvm.functions.Function2 factory = FridaDetectorHolder.detectorFactory;
        // The l runs later on the main looper, not on the thread that called run().
        FridaDetectorHolder.mainHandler.post(new l(this.resultCode, "native"));
    }
}
