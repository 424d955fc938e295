/*
 * Defers a call on an OpenGLRenderer with a stored int until run. Kind 0 calls h, kind 1 calls i,
 * and any other kind calls j, each with the renderer and the value. The constructor takes the kind
 * last.
 */
package com.amplifyframework.ui.liveness.camera;

/** Runs a renderer step with an int argument, chosen by the kind. */
public final class e implements Runnable {

    public final int a;
    public final OpenGLRenderer b;
    public final int c;

    public e(OpenGLRenderer renderer, int value, int kind) {
        this.a = kind;
        this.b = renderer;
        this.c = value;
    }

    @Override
    public final void run() {
        switch(this.a) {
            case 0: {
                OpenGLRenderer.h(this.b, this.c);
                return;
            }
            case 1: {
                OpenGLRenderer.i(this.b, this.c);
                return;
            }
            default: {
                OpenGLRenderer.j(this.b, this.c);
                return;
            }
        }
    }
}
