package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** String resources: the R values under the names the code uses. */
public final class StringIds {
    private StringIds() {}

    public static final int common__Pass_privat_24 = R.string.common__Pass_privat_24;
    public static final int cs_captcha_info = R.string.cs_captcha_info;
    public static final int cs_last3dig = R.string.cs_last3dig;
    public static final int operation_failed_try_again = R.string.operation_failed_try_again;
    public static final int parent_type_view_tag = R.string.parent_type_view_tag;
}
