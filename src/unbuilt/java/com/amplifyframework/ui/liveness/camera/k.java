/*
 * Defers a call on an OpenGLRenderer with a stored completer until run. Kind 0 calls
 * OpenGLRenderer.n and any other kind calls OpenGLRenderer.e, each receiving the renderer and the
 * completer.
 */
package com.amplifyframework.ui.liveness.camera;

/** Runs a renderer step with a completer, chosen by the kind. */
public final class k implements Runnable {

    public final int a;
    public final OpenGLRenderer b;
    public final androidx.concurrent.futures.i c;

    public k(OpenGLRenderer renderer, androidx.concurrent.futures.i completer, int kind) {
        this.a = kind;
        this.b = renderer;
        this.c = completer;
    }

    @Override
    public final void run() {
        switch(this.a) {
            case 0: {
                OpenGLRenderer.n(this.b, this.c);
                return;
            }
            default: {
                OpenGLRenderer.e(this.b, this.c);
                return;
            }
        }
    }
}
