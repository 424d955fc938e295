// Stand-in for the Flutter engine's PlatformView (io.flutter.plugin.platform), which is not served.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
