package library.base.resources;

import ua.renlalix.ap24.R;

/** Theme attributes: the R values under the names the code uses. */
public final class Attrs {
    private Attrs() {}

    public static final int pb_foregroundColor_attr = R.attr.pb_foregroundColor_attr;
}
