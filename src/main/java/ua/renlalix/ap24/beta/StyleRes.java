package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Style resources: the R values under the names the code uses. */
public final class StyleRes {
    private StyleRes() {}

    public static final int P24_Dialogs = R.style.P24_Dialogs;
}
