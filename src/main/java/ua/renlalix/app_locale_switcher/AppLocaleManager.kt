/*
 * Keeps the app's language in private shared preferences and reports changes to a callback.
 * Construction resolves the language, stores it when it differs and registers this instance for
 * locale-change broadcasts, so the receiver must later be unregistered. On Android 13 and up the
 * per-app locale wins; below that a stored user choice does; otherwise the system locales decide.
 */
package ua.renlalix.app_locale_switcher

import android.app.LocaleManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.LocaleList

class AppLocaleManager(
    context: Context,
    val languageListener: (lang: String) -> Unit
) : BroadcastReceiver() {

    private val supportedLanguages = listOf("uk", "ru")
    private val primaryLanguage = "uk"
    private val fallbackLanguage = "en"
    val defaultLanguage = "uk"

    val appContext: Context =
        context.applicationContext

    val preferences =
        appContext.getSharedPreferences(
            "app_locale_prefs",
            Context.MODE_PRIVATE
        )

    var appLanguage: String?
        get() = preferences.getString("app_language", null)
        set(value) {
            preferences.edit().putString("app_language", value).apply()
        }

    var isUserChoice: Boolean
        get() = preferences.getBoolean("is_user_choice", false)
        set(value) {
            preferences.edit().putBoolean("is_user_choice", value).apply()
        }

    /**
     * Runs after the fields above, so preferences already exists here; placed above them it would
     * read an uninitialised field.
     */
    init {

        val lang = resolveAppLanguage()

        if (preferences.getString("app_language", null) != lang) {
            preferences.edit().putString("app_language", lang).apply()
        }

        appContext.registerReceiver(
            this,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        )
    }

    private fun resolveAppLanguage(): String {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            val locales = appContext
                .getSystemService(LocaleManager::class.java)
                ?.applicationLocales
                ?: LocaleList.getEmptyLocaleList()

            // An empty per-app list, or a missing LocaleManager, falls through to
            // detectSystemLanguage.
            return (if (!locales.isEmpty) {
                locales[0].language
            } else {
                null
            }) ?: detectSystemLanguage()
        }

        return when {

            // A stored language counts only when isUserChoice is also set, so a value written by
            // init alone never pins it.
            isUserChoice &&
                    appLanguage != null ->
                appLanguage!!

            else ->
                detectSystemLanguage()
        }
    }

    private fun detectSystemLanguage(): String {

        val langs = linkedSetOf<String>()

        appContext.resources.configuration.locales.let {

            for (i in 0 until it.size()) {
                langs.add(it[i].language)
            }
        }

        return when {

            // Any supported language anywhere in the list selects "uk": system locales de, ru give
            // "uk"; de, fr give "en".
            langs.any { supportedLanguages.contains(it) } ->
                primaryLanguage

            else ->
                fallbackLanguage
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        when (intent?.action) {

            Intent.ACTION_LOCALE_CHANGED -> {

                intent?.getPackage() == appContext.packageName

                val lang = resolveAppLanguage()

                // Storing and notifying only on a real change keeps repeated broadcasts from
                // firing duplicate events.
                if (appLanguage != lang) {

                    appLanguage = lang

                    languageListener(lang)
                }
            }
        }
    }
}
