/*
 * Resolves theme attributes into concrete styling values (colors, typefaces, text sizes, margins
 * and text gravity) and converts between dp and px. Each nested enum pairs its constants with a
 * theme attribute or a fixed size and offers lookups by a numeric id. Color and Font use maps
 * built when the class loads, while TextSize, MarginsSize and TextAlignment match on declaration
 * order. Font loading tries a font resource first and then an asset path read from the same
 * attribute.
 */
package dynamic.components.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.AttrRes;
import androidx.core.content.res.ResourcesCompat;

import dynamic.components.R;

import java.util.HashMap;
import java.util.Map;

import ua.renlalix.pbthemes.ThemeUtilsPb;

public class StyleUtils {

    public static String getStringByAttr(Context context, @AttrRes int styleAttribute) {
        return getTextByAttr(context, styleAttribute);
    }

    /**
     * Multiplies by display density, for example 16 dp at density 2.0 gives 32.0 px.
     */
    public static float getPixelSizeWhithDensity(Context context, float sizeInDp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return sizeInDp * scale;
    }

    /**
     * Divides by density and truncates, which converts px to dp: 30 at density 2.0 gives 15.
     */
    public static int getPixelSizeWhithoutDensity(Context context, float sizeInDp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (sizeInDp / scale);
    }

    /**
     * Returns null when the theme lacks the attribute; if it resolves to a value with no string,
     * typedValue.string is null and toString throws NullPointerException, which
     * createTypeFaceByAttr catches.
     */
    private static String getTextByAttr(Context context, int styleAttribute) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(styleAttribute, typedValue, true)) {
            return null;
        }
        return typedValue.string.toString();

    }

    /**
     * Theme color roles, each with a lookup id from 1 to 24; backgroundCardColor and cardColor
     * share one attribute, so they resolve to the same color.
     */
    public enum Color {
        primaryColor(R.attr.pb_primaryColor_attr, 1),
        primaryDarkColor(R.attr.pb_primaryDarkColor_attr, 2),
        primaryLightColor(R.attr.pb_primaryLightColor_attr, 3),
        secondaryColor(R.attr.pb_secondaryColor_attr, 4),
        secondaryDarkColor(R.attr.pb_secondaryDarkColor_attr, 5),
        secondaryLightColor(R.attr.pb_secondaryLightColor_attr, 6),
        accentColor(R.attr.pb_accentColor_attr, 7),
        accent2Color(R.attr.pb_accent2Color_attr, 8),
        dividerColor(R.attr.pb_dividerColor_attr, 9),
        badgeColor(R.attr.pb_badgeColor_attr, 10),
        errorColor(R.attr.pb_errorColor_attr, 11),
        warningColor(R.attr.pb_warningColor_attr, 12),
        successColor(R.attr.pb_successColor_attr, 13),
        backgroundScreenColor(R.attr.pb_backgroundColor_attr, 14),
        backgroundCardColor(R.attr.pb_foregroundColor_attr, 15),
        cardColor(R.attr.pb_foregroundColor_attr, 16),
        primaryTextColor(R.attr.pb_primaryTextColor_attr, 17),
        secondaryTextColor(R.attr.pb_secondaryTextColor_attr, 18),
        accentTextColor(R.attr.pb_accentTextColor_attr, 19),
        focusTextColor(R.attr.pb_focusTextColor_attr, 20),
        hintTextColor(R.attr.pb_hintTextColor_attr, 21),
        disabledTextColor(R.attr.pb_disabledTextColor_attr, 22),
        labelTextColor(R.attr.pb_labelTextColor_attr, 23),
        shadowColor(R.attr.pb_shadowColor_attr, 24);

        /**
         * Keyed by styleId; the ids are distinct, so no constant overwrites another.
         */
        private static Map<Integer, Color> colorMap = new HashMap<>();

        static {
            for (Color color : Color.values()) {
                colorMap.put(color.styleId, color);
            }
        }

        private int attrColor;
        private int styleId;

        Color(int attrColor, int styleId) {
            this.attrColor = attrColor;
            this.styleId = styleId;
        }


        /**
         * Resolves the attribute against the context's current theme, so the same constant can
         * give different colors in different themes.
         */
        public int getResourseColor(Context context) {
            return ThemeUtilsPb.getColorByAttr(context, attrColor);
        }

        /**
         * Returns null for any id outside 1 to 24.
         */
        public static Color getColorById(int id) {
            return colorMap.get(id);
        }

    }

    /**
     * Font roles tied to theme attributes; defaultStyleId is the Typeface style used when the
     * theme gives no font resource.
     */
    public enum Font {
        light(R.attr.dynamic_components_light_font_attr, Typeface.NORMAL, 1),
        regular(R.attr.dynamic_components_regular_font_attr, Typeface.NORMAL, 2),
        medium(R.attr.dynamic_components_medium_font_attr, Typeface.BOLD, 3),
        bold(R.attr.dynamic_components_bold_font_attr, Typeface.BOLD, 4);

        /**
         * Keyed by styleId 1 to 4; getFontByStyleId returns null for any other id.
         */
        private static HashMap<Integer, Font> fontHashMap = new HashMap<>();

        static {
            for (Font font : Font.values()) {
                fontHashMap.put(font.styleId, font);
            }
        }

        private int attrPath;
        private int  defaultStyleId;
        private int styleId;

        Font(int attrPath, int defaultStyleId, int styleId) {
            this.attrPath = attrPath;
            this.defaultStyleId = defaultStyleId;
            this.styleId = styleId;
        }

        public Typeface getTypeface(Context context) {
            return createTypeFaceByAttr(context, attrPath, defaultStyleId);
        }

        /**
         * Passes style -1, so a missing font resource gives null rather than a default face.
         */
        public static Typeface createTypeFaceByAttr(Context context, @AttrRes int fontAttr) {
            return createTypeFaceByAttr(context, fontAttr, -1);
        }

        public static Font getFontByStyleId(int styleId) {
            return fontHashMap.get(styleId);
        }

        /**
         * Tries the font resource the attribute points to; an id of 0 ends the search at once,
         * returning the default face for a positive style and null otherwise. Typeface.NORMAL is
         * 0, so light and regular get null there, while medium and bold get the default bold face.
         * If the resource exists but loading throws or gives null, the attribute is read as an
         * asset path; any failure there also gives null.
         */
        public static Typeface createTypeFaceByAttr(Context context, int fontAttr, int style) {
            Typeface typeface = null;
            // try to load font from resources
            try {
                int resourceFont = ThemeUtilsPb.getResourceIdByAttr(context, fontAttr);
                if (resourceFont == 0) {
                    return (style > 0) ? Typeface.defaultFromStyle(style) : null;
                }
                typeface = ResourcesCompat.getFont(context, resourceFont);
            } catch (Exception e) {
                LogUtils.log(e);
            }
            if (typeface != null) {
                return typeface;
            }

            // fall back to a font file from assets named by the attribute
            try {
                String defTypeFace = getStringByAttr(context, fontAttr);
                return Typeface.createFromAsset(context.getAssets(), defTypeFace);
            } catch (Exception e) {
                try {
                    LogUtils.log(e);
                } catch (Exception ee) {
                }
            }
            return null;
        }
    }


    /**
     * Fixed text sizes in sp, looked up by declaration order; valueOf(int) overloads the enum's
     * own valueOf(String).
     */
    public enum TextSize {
        xxSmall(10),
        xSmall(12),
        small(14),
        normal(16),
        large(20),
        xLarge(22),
        xxLarge(24);

        private int sizeInSp;

        TextSize(int sizeInSp) {
            this.sizeInSp = sizeInSp;
        }

        /**
         * Scales by display density rather than by the user's font scale, then truncates: normal
         * (16) at density 2.625 gives 42.
         */
        public int getSizeInPx(Context context) {
            return (int) getPixelSizeWhithDensity(context, sizeInSp);
        }

        public int getSizeInSp() {
            return sizeInSp;
        }

        /**
         * Matches on declaration order, so 0 is xxSmall and 6 is xxLarge; reordering the constants
         * changes the mapping, and an out-of-range id gives null.
         */
        public static TextSize valueOf(int sizeId) {
            for (TextSize size : TextSize.values()) {
                if (size.ordinal() == sizeId) {
                    return size;
                }
            }
            return null;
        }
    }

    public enum MarginsSize {
        none(0),
        xxSmall(2),
        xSmall(4),
        small(8),
        normal(16),
        large(24),
        xLarge(32),
        xxLarge(40),
        xxxLarge(60);

        private int sizeInDp;

        MarginsSize(int sizeInDp) {
            this.sizeInDp = sizeInDp;
        }

        /**
         * A null size gives 0 px; otherwise the size is scaled by density and truncated, for
         * example small (8) at density 1.5 gives 12.
         */
        public static int getSizeInPx(Context context, MarginsSize size) {
            if (size != null) {
                return (int) getPixelSizeWhithDensity(context, size.sizeInDp);
            }
            return 0;
        }

        public int getSizeInDp() {
            return sizeInDp;
        }

        /**
         * Reads the int at index attr with default -1, so an unset attribute matches no constant
         * and gives null; 0 maps to none and 8 to xxxLarge.
         */
        public static MarginsSize valueOf(TypedArray typedArray, int attr) {
            int index = typedArray.getInt(attr, -1);
            for (MarginsSize size : MarginsSize.values()) {
                if (size.ordinal() == index) {
                    return size;
                }
            }
            return null;
        }
    }

    /**
     * Each alignment pins text to the top and sets only the horizontal gravity; justify uses
     * FILL_HORIZONTAL.
     */
    public enum TextAlignment {
        left(Gravity.LEFT | Gravity.TOP),
        right(Gravity.RIGHT | Gravity.TOP),
        center(Gravity.CENTER_HORIZONTAL | Gravity.TOP),
        justify(Gravity.FILL_HORIZONTAL | Gravity.TOP);

        private int gravity;

        TextAlignment(int gravity) {
            this.gravity = gravity;
        }

        public int getGravity() {
            return gravity;
        }

        /**
         * Declaration order again: 0 is left and 3 is justify, and any other id gives null.
         */
        public static TextAlignment valueOf(int alignId) {
            for (TextAlignment alignment : TextAlignment.values()) {
                if (alignment.ordinal() == alignId) {
                    return alignment;
                }
            }
            return null;
        }
    }


}
