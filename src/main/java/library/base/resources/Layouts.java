package library.base.resources;

import ua.renlalix.ap24.R;

/** Layout resources: the R values under the names the code uses. */
public final class Layouts {
    private Layouts() {}

    public static final int fastscroller = R.layout.fastscroller;
    public static final int message_send_view = R.layout.message_send_view;
}
