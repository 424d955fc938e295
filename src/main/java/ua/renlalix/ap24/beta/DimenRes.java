package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Dimension resources: the R values under the names the code uses. */
public final class DimenRes {
    private DimenRes() {}

    public static final int default_card_margin = R.dimen.default_card_margin;
}
