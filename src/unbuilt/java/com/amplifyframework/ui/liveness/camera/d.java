/*
 * Defers one call on the stored target until run. Kind 0 calls LivenessVideoEncoder.c, kind 1
 * calls LivenessVideoEncoder.a, and any other kind calls OpenGLRenderer.b, with the target cast to
 * match. The constructor takes the target before the kind.
 */
package com.amplifyframework.ui.liveness.camera;

/** Runs an encoder or renderer step chosen by the kind. */
public final class d implements Runnable {

    public final int a;
    public final Object b;

    public d(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch(this.a) {
            case 0: {
                LivenessVideoEncoder.c((LivenessVideoEncoder)this.b);
                return;
            }
            case 1: {
                LivenessVideoEncoder.a((LivenessVideoEncoder)this.b);
                return;
            }
            default: {
                OpenGLRenderer.b((OpenGLRenderer)this.b);
                return;
            }
        }
    }
}
