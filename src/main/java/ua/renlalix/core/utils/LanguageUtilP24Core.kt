package ua.renlalix.core.utils

/** Gives the language code ("uk", "en") the app shows its texts in. */
interface LanguageUtilP24Core {
    fun getAppLanguage(): String
}
