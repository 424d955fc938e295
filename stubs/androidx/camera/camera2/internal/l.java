// Stands in for an R8-merged lambda class of the app: handing a Frida check's result to the detector's callback;
// with an owner, an index and a kind, a Runnable of that kind.
package androidx.camera.camera2.internal;

import kotlin.jvm.functions.Function2;

import ua.renlalix.ap24v6.reauth.frida_detector.FridaDetectorHolder;
import ua.renlalix.p24core.cards.P24CardsView;

public final class l implements Runnable {
    private final int risk;
    private final String source;
    private final Object owner;
    private final int kind;

    public l(int risk, String source) {
        this.risk = risk;
        this.source = source;
        this.owner = null;
        this.kind = -1;
    }

    public l(Object owner, int index, int kind) {
        this.risk = index;
        this.source = null;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 9) {
            // A cards view selects the card page at the index, scrolling to it.
            ((P24CardsView) owner).viewPager.setCurrentItem(risk);
            return;
        }
        if (kind != -1) throw new UnsupportedOperationException("kind " + kind);
        ((Function2<Object, Object, ?>) (Object) FridaDetectorHolder.detectorFactory).invoke(risk, source);
    }
}
