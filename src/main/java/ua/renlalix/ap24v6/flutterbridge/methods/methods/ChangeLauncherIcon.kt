/*
 * Switches the app's launcher icon by enabling one activity alias and disabling the other,
 * choosing the junior alias when the JSON argument's theme is junior. Null arguments end the call
 * at once. Any exception while reading or changing component states is logged and not rethrown.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import com.google.android.gms.internal.mlkit_vision_common.W3
import ua.renlalix.core.jsonconverter.JsonConverterFactory
import ua.renlalix.core.logger.LoggerFactory

class ChangeLauncherIcon : BaseBackgroundFlutterMethod() {
    override fun execute(arguments: Any?, result: FlutterMethodResult) {
        arguments ?: return
        val themeData =
            JsonConverterFactory.getInstance().convertToPojoModel(arguments.toString(), ThemeData::class.java)

        val context: Context = W3.a()
        // A missing theme or unparsed JSON becomes an empty string, which selects the default
        // alias.
        val theme = themeData?.theme ?: ""
        val packageManager = context.packageManager
        val aliases = listOf("LauncherAliasDefault", "LauncherAliasJunior")
        try {
            // Only the alias matching the theme stays enabled
            for (alias in aliases) {
                // Each alias is addressed by its full class name under a fixed package prefix,
                // within the app's own package.
                val componentName = ComponentName(context.packageName, "ua.renlalix.ap24v6.$alias")
                // Example: theme "junior" marks LauncherAliasJunior active and
                // LauncherAliasDefault inactive. Any other value, such as "dark", does the
                // reverse.
                val isActive = alias == (if (theme == "junior") "LauncherAliasJunior" else "LauncherAliasDefault")
                val currentState = packageManager.getComponentEnabledSetting(componentName)
                val newState = if (isActive) {
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                } else {
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                }
                // Writing only on change skips needless package manager calls. DONT_KILL_APP keeps
                // the running process alive while the alias flips.
                if (currentState != newState) {
                    packageManager.setComponentEnabledSetting(componentName, newState, PackageManager.DONT_KILL_APP)
                }
            }
        } catch (e: Exception) {
            LoggerFactory.getInstance().e("Error switching icon: $e")
        }
    }
}
