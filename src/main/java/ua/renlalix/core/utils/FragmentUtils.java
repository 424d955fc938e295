package ua.renlalix.core.utils;

import androidx.fragment.app.Fragment;

public final class FragmentUtils {

    private FragmentUtils() {}

    /** Undoes the status bar icon change a screen made while shown. */
    public static void cleanUp(Fragment fragment) {
        AttrUtils.apply(fragment);
    }
}
