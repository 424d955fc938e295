package ua.renlalix.core.utils;

import android.content.res.ColorStateList;
import android.view.View;

/**
 * Static view helpers for Java callers.
 */
public final class ViewExtensions {

    private ViewExtensions() {}

    public static void setGone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void setInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public static void setVisible(View view, boolean visible) {
        ViewUtils.setVisible(view, visible);
    }

    /** Tints the view's background with the colour of the theme attribute. */
    public static void applyColorAttr(View view, int colorAttr) {
        view.setBackgroundTintList(ColorStateList.valueOf(ViewUtils.resolveColor(view.getContext(), colorAttr)));
    }
}
