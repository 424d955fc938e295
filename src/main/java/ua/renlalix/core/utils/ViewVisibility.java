package ua.renlalix.core.utils;

import android.view.View;

/**
 * Static visibility setters for Java callers.
 */
public final class ViewVisibility {

    private ViewVisibility() {}

    public static void gone(View view) {
        view.setVisibility(View.GONE);
    }

    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
