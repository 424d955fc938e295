// Stands in for a merged-lambda class of the obfuscated app: the application's handlers of language, session, theme,
// permission and launch events.
package co.lordaria.flutter_contacts.crud.utils

import dynamic.components.utils.CountryUtils
import ua.renlalix.ap24v6.App
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.flutterbridge.events.OnSessionStateChangedHostEvent
import ua.renlalix.auth.AuthApplication
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.p24core.sessiondata.AuthLevel
import ua.renlalix.p24core.utils.AppThemeManager
import ua.renlalix.permissioncontroller.PermissionGroup

/**
 * Kind 22: the language changed, so country names are sorted anew. 23: the session state changed
 * and Flutter hears of it. 24: a granted permission (or its group) from the permission relay, mapped to its group.
 * 26: the session's auth level as the live data shows it, logged. 27: whether the app was launched anew since the
 * first activity's state was saved, logged. 28: a theme was applied, the confirm screens take it too.
 */
class h(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            22 -> CountryUtils.changeLanguage()
            23 -> P24FlutterEngine.sendEvent(HostEvent.onSessionStateChanged, OnSessionStateChangedHostEvent(value as AuthLevel))
            24 -> return value as? PermissionGroup
                ?: PermissionGroup.values().first { group -> value as String in group.listPermission }
            26 -> LoggerFactory.getInstance().d("Session state: $value")
            27 -> LoggerFactory.getInstance().d("Launched anew since the saved state: $value")
            28 -> AuthApplication.onThemeChanged(AppThemeManager.getThemeResId(App.instance!!))
            else -> throw UnsupportedOperationException("kind $kind")
        }
        return Unit
    }
}
