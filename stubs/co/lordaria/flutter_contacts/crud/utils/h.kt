// Stands in for a merged-lambda class of the obfuscated app: the application's handlers of language, session and theme changes.
package co.lordaria.flutter_contacts.crud.utils

import dynamic.components.utils.CountryUtils
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.events.OnSessionStateChangedHostEvent
import ua.renlalix.auth.AuthApplication
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.utils.AppThemeManager

/**
 * Kind 22: the language changed, so country names are sorted anew. 23: the session state changed
 * and Flutter hears of it. 28: a theme was applied, the confirm screens take it too.
 */
class h(private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            22 -> CountryUtils.changeLanguage()
            23 -> P24FlutterEngine.sendEvent(HostEvent.onSessionStateChanged, OnSessionStateChangedHostEvent(value as AuthLevel))
            28 -> AuthApplication.INSTANCE.onThemeChanged(AppThemeManager.getThemeResId(App.instance!!))
            else -> throw UnsupportedOperationException("kind $kind")
        }
    }
}
