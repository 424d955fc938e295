/*
 * Defers a surface call on an OpenGLRenderer until run, passing the renderer, Surface, int value
 * and Size unchanged. Kind 0 calls OpenGLRenderer.a and any other kind calls OpenGLRenderer.o. All
 * fields are final, so the arguments are fixed at construction.
 */
package com.amplifyframework.ui.liveness.camera;

import android.util.Size;
import android.view.Surface;

/** Runs a renderer surface step chosen by the kind. */
public final class g implements Runnable {

    public final int a;
    public final OpenGLRenderer b;
    public final Surface c;
    public final int d;
    public final Size e;

    public g(OpenGLRenderer renderer, Surface surface, int value, Size size, int kind) {
        this.a = kind;
        this.b = renderer;
        this.c = surface;
        this.d = value;
        this.e = size;
    }

    @Override
    public final void run() {
        switch(this.a) {
            case 0: {
                OpenGLRenderer.a(this.b, this.c, this.d, this.e);
                return;
            }
            default: {
                OpenGLRenderer.o(this.b, this.c, this.d, this.e);
                return;
            }
        }
    }
}
