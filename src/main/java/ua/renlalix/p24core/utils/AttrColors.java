package ua.renlalix.p24core.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import ua.renlalix.core.utils.ExtentionsKt;
import ua.renlalix.pbthemes.ThemeUtilsPb;

/**
 * Colours views from theme attributes, for Java callers. The methods ending in $default take a
 * bit mask like the Kotlin compiler's default-argument bridges: a set bit means "use the default".
 */
public final class AttrColors {
    private AttrColors() {
    }

    /**
     * A background of the colour of [colorAttr] with corners of [radiusDp]; with [stroked] it has
     * a 1 dp outline of the colour of [strokeAttr] instead of a fill.
     */
    public static void applyRoundedBackground(View view, int colorAttr, int strokeAttr, int radiusDp, boolean stroked) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(ExtentionsKt.getDpToPx(radiusDp));
        if (stroked) {
            drawable.setStroke(ExtentionsKt.getDpToPx(1), ThemeUtilsPb.getColorByAttr(view.getContext(), strokeAttr));
        } else {
            drawable.setColor(ThemeUtilsPb.getColorByAttr(view.getContext(), colorAttr));
        }
        view.setBackground(drawable);
    }

    /** Mask bits: 4 radius (4 dp), 8 stroked (false). */
    public static void applyRoundedBackground$default(View view, int colorAttr, int strokeAttr, int radiusDp,
                                                      boolean stroked, int mask, Object marker) {
        applyRoundedBackground(view, colorAttr, strokeAttr, (mask & 4) != 0 ? 4 : radiusDp, (mask & 8) == 0 && stroked);
    }

    /** A rounded background of the colour of [colorAttr] around [view], with [padding] px inside. */
    public static void applyBackground(View view, int colorAttr, int padding) {
        applyRoundedBackground(view, colorAttr, colorAttr, 4, false);
        view.setPadding(padding, padding, padding, padding);
    }

    /**
     * The text of [textView] in the colour of [textColorAttr] on a rounded background of the colour
     * of [backgroundAttr] (only outlined in it when [stroked]).
     */
    public static void applyColorAttrs(TextView textView, int textColorAttr, int backgroundAttr, boolean stroked) {
        textView.setTextColor(ThemeUtilsPb.getColorByAttr(textView.getContext(), textColorAttr));
        applyRoundedBackground(textView, backgroundAttr, backgroundAttr, 4, stroked);
    }
}
