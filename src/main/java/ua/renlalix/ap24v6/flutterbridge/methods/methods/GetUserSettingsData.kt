package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.p24core.settingsdata.AppSettings

/**
 * Called from Dart side of this application. It returns user settings to the Dart side.
 */
internal class GetUserSettingsData : BaseBackgroundFlutterMethod() {

    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        // Both values are sent unconditionally. The stored theme is included even when the system
        // theme flag is on.
        result.success(
            hashMapOf(
                "theme" to AppSettings.storedTheme,
                "isSystemThemeActivated" to AppSettings.systemThemeActivated
            )
        )
    }
}
