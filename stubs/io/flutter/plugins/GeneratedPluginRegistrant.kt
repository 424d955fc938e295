// Stand-in for the plugin registrant that the Flutter tool generates (io.flutter.plugins), which is not here:
// it adds the app's own Flutter plugins to the engine.
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine
import ua.renlalix.app_locale_switcher.AppLocalePlugin
import ua.renlalix.flutter_esim.FlutterEsimPlugin

object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        flutterEngine.plugins.add(AppLocalePlugin())
        flutterEngine.plugins.add(FlutterEsimPlugin())
    }
}
