/*
 * Picks and applies the app's UI language. getAppLanguage keeps a stored "uk" or "en" and
 * otherwise asks detectDeviceLanguage, which maps the device locale onto those two codes.
 * createLocalizedContext then switches the JVM default locale and the given context's resources to
 * the chosen code.
 */
package ua.renlalix.p24core.utils

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.util.Locale
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.LanguageUtilP24Core
import ua.renlalix.p24core.settingsdata.AppSettings

object AppLanguageUtil : LanguageUtilP24Core {

    val languageChanges = io.reactivex.subjects.PublishSubject.create<Any>()

    const val DEFAULT_LANGUAGE = "uk"
    const val DEFAULT = DEFAULT_LANGUAGE

    /** This util, as the screens name it. */
    @JvmField
    val Instance: AppLanguageUtil = this

    /** Shows the app in [language] from now on: the default locale and [context]'s resources. */
    fun applyLanguage(context: Context, language: String) {
        createLocalizedContext(context, language)
    }

    /**
     * Reads the first device locale, or the JVM default if the list has none. "ru" and "uk" give
     * "uk" and any other code gives "en", so a "de" device gets "en".
     */
    fun detectDeviceLanguage(): String {
        return when (LocaleListCompat.wrap(LocaleList.getDefault()).get(0)?.language ?: Locale.getDefault().language) {
            "ru", "uk" -> "uk"
            else -> "en"
        }
    }

    fun createLocalizedContext(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        
        val newContext = context.createConfigurationContext(config)

        // Also updates the caller's own resources, which is how applyLanguage takes effect even
        // though it drops the returned context.
        resources.updateConfiguration(config, resources.displayMetrics)

        // A failure here is only logged, and the new context is returned either way.
        return try {
            newContext.resources.updateConfiguration(config, newContext.resources.displayMetrics)
            newContext
        } catch (e: Exception) {
            LoggerFactory.getInstance().e(e)
            newContext
        }
    }

    /**
     * An empty stored value or one outside "uk" and "en", such as "ru", defers to the device
     * language.
     */
    override fun getAppLanguage(): String {
        val language = AppSettings.cashedLanguage2
        return when {
            language.isEmpty() -> detectDeviceLanguage()
            language !in listOf("uk", "en") -> detectDeviceLanguage()
            else -> language
        }
    }
}
