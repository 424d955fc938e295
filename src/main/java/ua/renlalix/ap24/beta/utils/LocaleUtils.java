package ua.renlalix.ap24.beta.utils;

import android.content.Context;

import java.util.Locale;

import ua.renlalix.p24core.utils.AppLanguageUtil;

/**
 * The language the client chose for the app (not the device's), as the older screens ask for it.
 */
public final class LocaleUtils {

    public enum Language {
        uk, ru, en
    }

    private LocaleUtils() {
    }

    /** The app language code: "uk", "ru" or "en". */
    public static String getLanguage() {
        return AppLanguageUtil.INSTANCE.getAppLanguage();
    }

    public static String getLanguage(Context context) {
        return getLanguage();
    }

    public static String getLanguageCode(Context context) {
        return getLanguage();
    }

    public static String getLocale() {
        return getLanguage();
    }

    public static String getLocale(Context context) {
        return getLanguage();
    }

    public static Locale currentLocale(Context context) {
        return new Locale(getLanguage());
    }
}
