/*
 * Applies a theme sent from Flutter as JSON. It maps the name to an AppTheme and records the
 * system-theme switch and the raw name in AppSettings. It then saves the mapped theme through
 * AppThemeManager.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.p24core.utils.AppTheme
import ua.renlalix.p24core.utils.AppThemeManager

class ChangeTheme : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        arguments ?: return
        val themeData = JsonConverterFactory.getInstance()
            .convertToPojoModel(arguments.toString(), ThemeData::class.java)

        // Unknown or missing names fall back to P24Light, so "blue" saves the same theme as
        // "light".
        val theme = when (themeData?.theme) {
            "light" -> AppTheme.P24Light
            "junior" -> AppTheme.P24JuniorLight
            "dark" -> AppTheme.P24Dark
            else -> AppTheme.P24Light
        }

        // A missing flag or unparsed JSON counts as the system theme being off.
        AppSettings.isP24SystemThemeEnabled = themeData?.isSystemThemeActivated ?: false
        // The chosen name is kept as sent, for getUserSettingsData to give back.
        themeData?.theme?.let { AppSettings.storedTheme = it }
        AppThemeManager.saveTheme(W3.a(), theme)
    }
}
