package ua.renlalix.app_locale_switcher.methods;

/**
 * Has no fields; instances carry no data.
 */
public final class GetAppLanguageMethod {
}
