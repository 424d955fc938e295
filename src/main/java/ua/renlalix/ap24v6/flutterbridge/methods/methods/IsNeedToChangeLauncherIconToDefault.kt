/*
 * Tells Flutter whether the launcher icon should go back to the default one. The answer is true
 * only when the default launcher alias component has been disabled and the saved theme is not
 * P24JuniorLight.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.pm.PackageManager
import ua.renlalix.ap24v6.App
import ua.renlalix.p24core.utils.AppTheme
import ua.renlalix.p24core.utils.AppThemeManager

class IsNeedToChangeLauncherIconToDefault : BaseBackgroundFlutterMethod() {
    @SuppressLint("CheckResult")
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        val context = App.getInstance()
        val isLight = AppThemeManager.getSavedTheme() === AppTheme.P24JuniorLight
        val componentName = ComponentName(
            context.packageName,
            "ua.renlalix.ap24v6.LauncherAliasDefault"
        )
        // A component whose state was never changed reports COMPONENT_ENABLED_STATE_DEFAULT, so
        // only an explicit disable makes the answer true.
        val state = context.packageManager.getComponentEnabledSetting(componentName)
        val isNeedToChangeLauncherIcon = (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && !isLight)
        result.success(isNeedToChangeLauncherIcon)
    }
}
