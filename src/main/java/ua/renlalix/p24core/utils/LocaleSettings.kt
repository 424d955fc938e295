package ua.renlalix.p24core.utils

import android.content.Context

/** The language the app shows its texts in ("uk", "en"), as the screens ask for it. */
class LocaleSettings private constructor() {

    val language: String
        get() = AppLanguageUtil.getAppLanguage()

    companion object {
        @JvmStatic
        val instance = LocaleSettings()

        @JvmStatic
        fun getLocale(context: Context?): String = AppLanguageUtil.getAppLanguage()

        @JvmStatic
        fun getLanguageCode(): String = AppLanguageUtil.getAppLanguage()

        @JvmStatic
        fun currentLocale(): String = AppLanguageUtil.getAppLanguage()
    }
}
