package ua.renlalix.ap24.beta.utils;

import android.content.Context;

import ua.renlalix.p24core.utils.AppLanguageUtil;

/**
 * The app language for the older screens, and contexts whose resources use it.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static String getAppLanguage() {
        return AppLanguageUtil.INSTANCE.getAppLanguage();
    }

    public static String getCurrentLocale() {
        return getAppLanguage();
    }

    public static String getLocale() {
        return getAppLanguage();
    }

    public static String getLanguage(Context context) {
        return getAppLanguage();
    }

    /** The context with its resources in the app language. */
    public static Context wrap(Context base) {
        return AppLanguageUtil.INSTANCE.createLocalizedContext(base, getAppLanguage());
    }

    /** Switches the resources of the context to the language. */
    public static Context setLanguage(Context context, String language) {
        return AppLanguageUtil.INSTANCE.createLocalizedContext(context, language);
    }

    public static void applyLocale(Context context) {
        setLanguage(context, getAppLanguage());
    }
}
