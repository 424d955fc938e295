package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Colour resources: the R values under the names the code uses. */
public final class ColorRes {
    private ColorRes() {}

    public static final int pb_errorColorLight = R.color.pb_errorColorLight;
    public static final int pb_hintTextColorDark = R.color.pb_hintTextColorDark;
    public static final int pb_primaryColorLight = R.color.pb_primaryColorLight;
    public static final int pb_secondaryTextColorLight = R.color.pb_secondaryTextColorLight;
    public static final int pb_warningColorLight = R.color.pb_warningColorLight;
}
