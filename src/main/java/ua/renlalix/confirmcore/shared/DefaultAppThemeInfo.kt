/*
 * Supplies a fixed theme that is always light and never junior.
 */
package ua.renlalix.confirmcore.shared

class DefaultAppThemeInfo : AppThemeInfo {
    override val isDarkTheme: Boolean
        get() = false

    override val isJuniorTheme: Boolean
        get() = false
}
