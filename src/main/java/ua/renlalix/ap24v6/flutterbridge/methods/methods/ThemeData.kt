/*
 * Holds a theme name together with whether the system theme is activated.
 */
package ua.renlalix.ap24v6.flutterbridge.methods.methods

class ThemeData(
    val theme: String,
    val isSystemThemeActivated: Boolean
)
