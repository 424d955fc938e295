package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Layout resources: the R values under the names the code uses. */
public final class LayoutIds {
    private LayoutIds() {}

    public static final int cs_alternative_preview = R.layout.cs_alternative_preview;
    public static final int cs_dialog_container = R.layout.cs_dialog_container;
}
