package ua.renlalix.core.utils;

import android.view.View;

public final class CoreViewUtils {

    private CoreViewUtils() {}

    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
