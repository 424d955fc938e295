// Stand-in for an obfuscated helper class found under the audio_session plugin's package
// (com.ryanheise.audio_session.c), which is not served: render effect calls (API 31).
package com.ryanheise.audio_session;

import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

public final class c {
    private c() {
    }

    /** A blur with the given radii, clamping at the edges. */
    public static RenderEffect a(float radiusX, float radiusY) {
        return RenderEffect.createBlurEffect(radiusX, radiusY, Shader.TileMode.CLAMP);
    }

    public static void f(RenderNode node, RenderEffect effect) {
        node.setRenderEffect(effect);
    }
}
