package dynamic.components.utils;

import android.view.View;
import android.view.ViewGroup;

/** Margins of views laid out by the components. */
public final class ViewMarginUtils {

    private ViewMarginUtils() {
    }

    /** Sets the right margin of [view] (in px); a view without margin layout params is left alone. */
    public static void setMarginRight(View view, int marginPx) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).rightMargin = marginPx;
        }
    }
}
