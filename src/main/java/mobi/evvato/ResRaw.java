package mobi.evvato;

import ua.renlalix.ap24.R;

/** Raw resources: the R values under the names the messenger uses. */
public final class ResRaw {
    private ResRaw() {}

    public static final int eula_short = R.raw.eula_short;
}
