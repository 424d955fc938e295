package ua.renlalix.p24core.utils

import android.content.Context

/** The app theme, as the screens ask for it (through [AppThemeManager]). */
object ThemeManager {
    @JvmStatic
    fun getCurrentTheme(): AppTheme = AppThemeManager.getSavedTheme()

    @JvmStatic
    fun isDark(): Boolean = AppThemeManager.isDarkTheme()

    @JvmStatic
    fun applyTheme(context: Context) = AppThemeManager.applyTheme(context)
}
