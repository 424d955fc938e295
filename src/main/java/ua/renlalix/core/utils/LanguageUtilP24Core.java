package ua.renlalix.core.utils;

/** Gives the language code ("uk", "en") the app shows its texts in. */
public interface LanguageUtilP24Core {
    String getAppLanguage();
}
