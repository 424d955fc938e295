// Stand-in for the Flutter engine's PlatformPlugin (io.flutter.plugin.platform), which is not served.
// The real one applies the system UI (status bar, orientation) that the Dart side asks for; no Dart code
// runs here, so nothing is ever asked and there is nothing to apply or undo.
package io.flutter.plugin.platform;

import android.app.Activity;

public class PlatformPlugin {
    public PlatformPlugin(Activity activity) {
    }

    public void updateSystemUiOverlays() {
    }

    public void destroy() {
    }
}
