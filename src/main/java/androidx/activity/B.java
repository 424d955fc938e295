/*
 * Static forwarders for render-node and window calls: create a named RenderNode, place it at the
 * origin with the given size, turn off status-bar contrast enforcement and turn on navigation-bar
 * contrast enforcement.
 */
package androidx.activity;

import android.graphics.RenderNode;
import android.view.Window;

public abstract class B {
    public static RenderNode d() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void h(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }

    public static void i(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void n(Window window) {
        window.setNavigationBarContrastEnforced(true);
    }
}
