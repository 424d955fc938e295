/*
 * Reports whether the dark theme and the junior theme are in use.
 */
package ua.renlalix.confirmcore.shared

interface AppThemeInfo {
    val isDarkTheme: Boolean
    val isJuniorTheme: Boolean
}
