package ua.renlalix.ap24.beta.utils;

/**
 * Text helpers of the older screens; the plural forms are those of
 * {@link ua.renlalix.ap24.beta.apcore.StringUtils}.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String getPlural(int count, String one, String few, String many) {
        return ua.renlalix.ap24.beta.apcore.StringUtils.getPlural(count, one, few, many);
    }

    public static String getPluralForm(int count, String one, String few, String many) {
        return getPlural(count, one, few, many);
    }

    public static String pluralString(int count, String one, String few, String many) {
        return getPlural(count, one, few, many);
    }

    public static String pluralize(int count, String one, String few, String many) {
        return getPlural(count, one, few, many);
    }
}
