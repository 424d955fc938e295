/*
 * Defers one of two static calls until run. Kind 0 casts b and c to LivenessVideoEncoder and
 * kotlin.jvm.functions.a for LivenessVideoEncoder.b. Any other kind casts them to Surface and
 * SurfaceTexture for PreviewTextureView$1.a. Types are checked only in run.
 */
package com.amplifyframework.ui.liveness.camera;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/** Runs an encoder or preview step chosen by the kind. */
public final class c implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;

    public c(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        switch(this.a) {
            case 0: {
                LivenessVideoEncoder.b((LivenessVideoEncoder)this.b, (kotlin.jvm.functions.a)this.c);
                return;
            }
            default: {
                PreviewTextureView$1.a((Surface)this.b, (SurfaceTexture)this.c);
                return;
            }
        }
    }
}
