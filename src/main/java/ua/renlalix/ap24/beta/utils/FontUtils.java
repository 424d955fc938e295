package ua.renlalix.ap24.beta.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.EnumMap;

/**
 * Loads the typefaces of {@link ua.renlalix.ap24.beta.utils.FontType} once and shares them.
 */
public final class FontUtils {

    /** The same faces under the name the older views use. */
    public static final class FontType {
        public static final ua.renlalix.ap24.beta.utils.FontType robotoLight = ua.renlalix.ap24.beta.utils.FontType.robotoLight;
        public static final ua.renlalix.ap24.beta.utils.FontType robotoRegular = ua.renlalix.ap24.beta.utils.FontType.robotoRegular;
        public static final ua.renlalix.ap24.beta.utils.FontType robotoBold = ua.renlalix.ap24.beta.utils.FontType.robotoBold;
        public static final ua.renlalix.ap24.beta.utils.FontType robotoMedium = ua.renlalix.ap24.beta.utils.FontType.robotoMedium;

        private FontType() {
        }
    }

    private static final EnumMap<ua.renlalix.ap24.beta.utils.FontType, Typeface> cache =
            new EnumMap<>(ua.renlalix.ap24.beta.utils.FontType.class);

    private FontUtils() {
    }

    public static synchronized Typeface getTypeface(Context context, ua.renlalix.ap24.beta.utils.FontType type) {
        Typeface typeface = cache.get(type);
        if (typeface == null) {
            typeface = type.font.getTypeface(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            if (typeface == null) typeface = Typeface.DEFAULT;
            cache.put(type, typeface);
        }
        return typeface;
    }

    /**
     * By the value of a robotoX_typeface integer; a resource id of such an integer is read first.
     */
    public static Typeface getTypeface(Context context, int typeface) {
        ua.renlalix.ap24.beta.utils.FontType[] types = ua.renlalix.ap24.beta.utils.FontType.values();
        if (typeface < 0 || typeface >= types.length) {
            typeface = context.getResources().getInteger(typeface);
        }
        return getTypeface(context, types[typeface]);
    }
}
