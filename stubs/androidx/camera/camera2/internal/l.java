// Stands in for an R8-merged lambda class of the app: handing a Frida check's result to the detector's callback.
package androidx.camera.camera2.internal;

import kotlin.jvm.functions.Function2;

import ua.renlalix.ap24v6.reauth.frida_detector.FridaDetectorHolder;

public final class l implements Runnable {
    private final int risk;
    private final String source;

    public l(int risk, String source) {
        this.risk = risk;
        this.source = source;
    }

    @Override
    public void run() {
        ((Function2<Object, Object, ?>) (Object) FridaDetectorHolder.detectorFactory).invoke(risk, source);
    }
}
