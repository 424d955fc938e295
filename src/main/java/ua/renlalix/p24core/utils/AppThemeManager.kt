/*
 * Chooses, stores and applies the app theme. A stored user theme name wins; if it is empty, the
 * night-mode bits of the configuration pick P24Dark or P24Light. saveTheme records a concrete
 * theme, sets ProgressStyle.darkMode, emits the name on themeNameChanges and then calls
 * applyTheme. applyTheme looks the name up as a style resource, sets it on the context, the
 * application context and CoreApplication, and signals themeAppliedSubject.
 */
package ua.renlalix.p24core.utils

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.progress.ProgressStyle
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.pbthemes.ThemesComposer

object AppThemeManager {

    val themeAppliedSubject = io.reactivex.subjects.PublishSubject.create<Unit>()
    val themeNameChanges = io.reactivex.subjects.PublishSubject.create<String>()

    /**
     * Writes the resolved name back through setTheme. Each enum name must equal a style resource
     * name, because getIdentifier returns 0 when none matches.
     */
    fun getThemeResId(context: Context): Int {
        val themeName = if (AppSettings.userTheme.isEmpty()) {
            getSystemTheme(context).name
        } else {
            getSavedTheme().name
        }
        AppSettings.setTheme(themeName)
        val resourceId = context.resources.getIdentifier(themeName, "style", context.packageName)
        return resourceId
    }

    fun getSystemTheme(context: Context): AppTheme {
        // Only UI_MODE_NIGHT_YES counts as night; NO and UNDEFINED both give P24Light.
        return when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> AppTheme.P24Dark
            else -> AppTheme.P24Light
        }
    }

    fun getSavedTheme(): AppTheme {
        // A non-empty stored name that matches no entry falls back to P24Dark.
        return when {
            AppSettings.userTheme.isEmpty() -> getSystemTheme(CoreApplication.getInstance())
            else -> AppTheme.entries.firstOrNull { it.name == AppSettings.userTheme } ?: AppTheme.P24Dark
        }
    }

    /**
     * Only P24Dark counts as dark; P24JuniorLight does not.
     */
    fun isDarkTheme(): Boolean = getSavedTheme() == AppTheme.P24Dark

    fun applyTheme(context: Context) {
        val resourceId = getThemeResId(context)
        context.setTheme(resourceId)
        context.applicationContext.setTheme(resourceId)
        // Subscribers are notified before ThemesComposer adds its themes to either context.
        themeAppliedSubject.onNext(Unit)
        ThemesComposer.addThemesToContext(context)
        ThemesComposer.addThemesToContext(context.applicationContext)
        CoreApplication.getInstance().setTheme(resourceId)
    }

    fun saveTheme(context: ContextWrapper, appTheme: AppTheme) {
        when (appTheme) {
            AppTheme.P24Dark -> {
                ProgressStyle.darkMode = true
                AppSettings.setTheme(appTheme.name)
                themeNameChanges.onNext(appTheme.name)
            }

            AppTheme.P24JuniorLight -> {
                AppSettings.setTheme(appTheme.name)
                ProgressStyle.darkMode = false
                themeNameChanges.onNext(appTheme.name)
            }

            AppTheme.P24Light -> {
                AppSettings.setTheme(appTheme.name)
                ProgressStyle.darkMode = false
                themeNameChanges.onNext(appTheme.name)
            }

            // System is resolved to the current night mode here, so the name stored and emitted in
            // this branch is P24Dark or P24Light, never "System".
            AppTheme.System -> {
                val systemTheme = getSystemTheme(context)
                ProgressStyle.darkMode = systemTheme == AppTheme.P24Dark
                AppSettings.setTheme(systemTheme.name)
                themeNameChanges.onNext(systemTheme.name)
            }
        }

        applyTheme(context)
    }
}
