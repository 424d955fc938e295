package ua.renlalix.ivrlib;

import ua.renlalix.ap24.R;

/** String resources: the R values under the names the code uses. */
public final class Strings {
    private Strings() {}

    public static final int errsumm = R.string.errsumm;
    public static final int errtplname = R.string.errtplname;
    public static final int summ = R.string.summ;
    public static final int tplname = R.string.tplname;
}
