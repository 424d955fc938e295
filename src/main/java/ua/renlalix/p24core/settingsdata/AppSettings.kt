/*
 * Typed access to app settings kept in the SharedPreferences of SettingsPreferences. Most
 * properties are delegates that read and write one key each. The later properties are aliases that
 * forward to them, so two names can share one stored value.
 */
package ua.renlalix.p24core.settingsdata

import android.content.SharedPreferences
import ua.renlalix.core.utils.storage.BooleanPrefDelegate
import ua.renlalix.core.utils.storage.LongPrefDelegate
import ua.renlalix.core.utils.storage.StringPrefDelegate
import ua.renlalix.p24core.utils.AppLanguageUtil

object AppSettings {

    private val preferences: SharedPreferences = SettingsPreferences.preferences

    var cashedLanguage: String by StringPrefDelegate(preferences, "cashed_language")
    /**
     * An empty stored language, such as "", falls back to AppLanguageUtil.DEFAULT_LANGUAGE.
     */
    fun getCashedLanguageOrDefault(): String {
        return cashedLanguage.ifEmpty {
            AppLanguageUtil.DEFAULT_LANGUAGE
        }
    }

    var storedTheme: String by StringPrefDelegate(preferences, "themeV6")
    var storedIsSystemThemeActivated: Boolean by BooleanPrefDelegate(preferences, "isSystemThemeActivated")

    /**
     * Writes the userTheme key, which userTheme reads back; storedTheme uses the separate themeV6
     * key.
     */
    fun setTheme(value: String) {
        _theme = value
    }

    private var _theme: String by StringPrefDelegate(preferences, "userTheme")

    var onBoardingWasShown: Boolean by BooleanPrefDelegate(preferences, "onBoardingWasShown", false)

    var pushPermissionScreenShowedDate: Long by LongPrefDelegate(preferences, "pushPermissionScreenShowedDate", 0)
    var wasPermissionScreenShown: Boolean by BooleanPrefDelegate(preferences, "wasPermissionScreenShown", false)
    var isNewFeatureShown: Boolean by BooleanPrefDelegate(preferences, "isNewFeatureShown", false)
    var channelAlias: String by StringPrefDelegate(preferences, "channelAlias")
    val enabledByDefault : Boolean = true

    /**
     * Held only in memory, so it starts as false again in each new process.
     */
    var enabled: Boolean = false

    var isNeedToShowAnalyticLogs: Boolean by BooleanPrefDelegate(preferences, "isNeedToShowAnalyticLogs", true)

    /** The names the screens read these settings under. */
    val instance: AppSettings get() = this

    /**
     * Reads and writes the same cashed_language key as cashedLanguage.
     */
    var language: String
        get() = cashedLanguage
        set(value) {
            cashedLanguage = value
        }

    val cashedLanguage2: String get() = cashedLanguage

    val userTheme: String get() = _theme

    val systemThemeActivated: Boolean get() = storedIsSystemThemeActivated

    /**
     * Reads and writes the isSystemThemeActivated key, which systemThemeActivated also reads.
     */
    var isP24SystemThemeEnabled: Boolean
        get() = storedIsSystemThemeActivated
        set(value) {
            storedIsSystemThemeActivated = value
        }

    val isEnabledByDefault: Boolean get() = enabledByDefault

    /**
     * Alias of wasPermissionScreenShown; both names change the same stored flag.
     */
    var permissionScreenShown: Boolean
        get() = wasPermissionScreenShown
        set(value) {
            wasPermissionScreenShown = value
        }

    // Its setter would have the JVM name of isNeedToShowAnalyticLogs' setter.
    var needToShowAnalyticLogs: Boolean
        get() = isNeedToShowAnalyticLogs
        @JvmName("setNeedToShowAnalyticLogsValue") set(value) {
            isNeedToShowAnalyticLogs = value
        }
}
