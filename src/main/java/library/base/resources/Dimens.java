package library.base.resources;

import ua.renlalix.ap24.R;

/** Dimension resources: the R values under the names the code uses. */
public final class Dimens {
    private Dimens() {}

    public static final int messages_shadow = R.dimen.messages_shadow;
}
