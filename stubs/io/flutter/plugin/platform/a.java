// Stand-in for an obfuscated helper class of the Flutter engine (io.flutter.plugin.platform.a), which is not
// served: b() makes a new RenderNode (API 29).
package io.flutter.plugin.platform;

import android.graphics.RenderNode;

public final class a {
    private a() {
    }

    public static RenderNode b() {
        return new RenderNode("RenderNodeBlur");
    }
}
