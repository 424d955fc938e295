package ua.renlalix.p24core.utils

/** The app's language, as the transfer screens ask for it. */
object LanguageHelper {
    val appLanguage: String
        get() = AppLanguageUtil.getAppLanguage()
}
