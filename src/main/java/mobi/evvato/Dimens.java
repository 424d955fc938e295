package mobi.evvato;

import ua.renlalix.ap24.R;

/** Dimension resources: the R values under the names the code uses. */
public final class Dimens {
    private Dimens() {}

    public static final int d_big_avatar = R.dimen.d_big_avatar;
}
