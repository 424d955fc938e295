/*
 * Applies a language code sent from Flutter. A non-empty String that differs from
 * AppSettings.language is stored, then emitted on languageChanges, then applied to the app; any
 * other argument does nothing and no result is sent.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import ua.renlalix.ap24v6.App
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.p24core.utils.AppLanguageUtil

class LanguageChanged : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        (arguments as? String)?.takeIf { it.isNotEmpty() }?.let { lang ->
            val app = App.getInstance()
            // Store, publish and apply the language only when it actually changes
            if (lang != AppSettings.language) {
                // Stored first, so AppSettings.language already holds the new value when
                // languageChanges emits.
                AppSettings.language = lang
                AppLanguageUtil.languageChanges.onNext(lang)
                AppLanguageUtil.applyLanguage(app, lang)
            }
        }
    }
}
