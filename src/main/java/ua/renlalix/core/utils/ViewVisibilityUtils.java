package ua.renlalix.core.utils;

import android.view.View;

/**
 * Visibility setters for Java callers; a set bit 1 in the mask means the default, visible.
 */
public final class ViewVisibilityUtils {

    private ViewVisibilityUtils() {}

    public static void setVisible(View view, boolean visible) {
        ViewUtils.setVisible(view, visible);
    }

    public static void setVisible$default(View view, boolean visible, int mask, Object marker) {
        ViewUtils.setVisible$default(view, visible, mask, marker);
    }
}
