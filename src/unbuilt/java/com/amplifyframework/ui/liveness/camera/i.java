/*
 * Serves two callback interfaces for one OpenGLRenderer. onSurfaceRequested passes every
 * SurfaceRequest to OpenGLRenderer.m whatever the kind. The kind matters only in j, where 1 calls
 * OpenGLRenderer.g and any other value calls OpenGLRenderer.f, returning that call's result.
 */
package com.amplifyframework.ui.liveness.camera;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.r0;
import androidx.concurrent.futures.j;

/** Hands surface requests and completers to the renderer; the kind picks the completer step. */
public final class i implements r0, j {

    public final int a;
    public final OpenGLRenderer b;

    public i(OpenGLRenderer renderer, int kind) {
        this.a = kind;
        this.b = renderer;
    }

    @Override
    public Object j(androidx.concurrent.futures.i completer) {
        switch(this.a) {
            case 1: {
                return OpenGLRenderer.g(this.b, completer);
            }
            default: {
                return OpenGLRenderer.f(this.b, completer);
            }
        }
    }

    @Override
    public void onSurfaceRequested(SurfaceRequest surfaceRequest) {
        OpenGLRenderer.m(this.b, surfaceRequest);
    }
}
