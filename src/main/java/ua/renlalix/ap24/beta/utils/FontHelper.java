package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typefaces of {@link FontUtils} under the names the sign-in screens use.
 */
public final class FontHelper {

    /** The faces, as in FontUtils. */
    public static final class FontType {
        public static final ua.renlalix.ap24.beta.utils.FontType robotoLight = ua.renlalix.ap24.beta.utils.FontType.robotoLight;
        public static final ua.renlalix.ap24.beta.utils.FontType robotoRegular = ua.renlalix.ap24.beta.utils.FontType.robotoRegular;
        public static final ua.renlalix.ap24.beta.utils.FontType robotoMedium = ua.renlalix.ap24.beta.utils.FontType.robotoMedium;
        public static final ua.renlalix.ap24.beta.utils.FontType robotoBold = ua.renlalix.ap24.beta.utils.FontType.robotoBold;

        private FontType() {
        }
    }

    private FontHelper() {
    }

    public static Typeface getTypeface(Context context, ua.renlalix.ap24.beta.utils.FontType type) {
        return FontUtils.getTypeface(context, type);
    }
}
