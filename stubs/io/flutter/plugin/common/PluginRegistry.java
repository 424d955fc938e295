// Stand-in for the Flutter engine's PluginRegistry listeners (io.flutter.plugin.common), which are not served.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
