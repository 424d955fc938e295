package ua.pb.socialApi;

import ua.renlalix.ap24.R;

/** String resources: the R values under the names the code uses. */
public final class Strings {
    private Strings() {}

    public static final int chFriends = R.string.chFriends;
    public static final int wait = R.string.wait;
}
