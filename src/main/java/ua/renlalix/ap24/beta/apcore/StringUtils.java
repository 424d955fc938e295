package ua.renlalix.ap24.beta.apcore;

import android.content.Context;

/**
 * The form validator of the older screens with their text helpers: emptiness and the plural form
 * of a count.
 */
public class StringUtils extends InputValidator {

    public StringUtils() {
    }

    public StringUtils(Context context) {
        super(context);
    }

    /**
     * The form for count: one for 1, 21, 31... (not 11), few for 2-4, 22-24... (not 12-14), many
     * otherwise.
     */
    public static String getPlural(int count, String one, String few, String many) {
        int n = Math.abs(count) % 100;
        int last = n % 10;
        if (last == 1 && n != 11) return one;
        if (last >= 2 && last <= 4 && (n < 12 || n > 14)) return few;
        return many;
    }

    public static String getPluralForm(int count, String one, String few, String many) {
        return getPlural(count, one, few, many);
    }

    public static String pluralString(int count, String one, String few, String many) {
        return getPlural(count, one, few, many);
    }
}
