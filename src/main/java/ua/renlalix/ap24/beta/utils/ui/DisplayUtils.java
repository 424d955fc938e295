package ua.renlalix.ap24.beta.utils.ui;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes on the screen.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
