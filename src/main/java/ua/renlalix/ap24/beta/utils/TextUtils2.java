package ua.renlalix.ap24.beta.utils;

/**
 * Text checks of the older requests.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
