package sdk.channels.core;

import ua.renlalix.ap24.R;

/** String resources: the R values under the names the code uses. */
public final class Strings {
    private Strings() {}

    public static final int your_message_wasnt_delivered = R.string.your_message_wasnt_delivered;
}
