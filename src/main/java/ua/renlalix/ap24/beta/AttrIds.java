package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Theme attributes: the R values under the names the code uses. */
public final class AttrIds {
    private AttrIds() {}

    public static final int alt_background = R.attr.alt_background;
    public static final int center_bt_active = R.attr.center_bt_active;
    public static final int center_bt_inactive = R.attr.center_bt_inactive;
    public static final int circle_imageview_background = R.attr.circle_imageview_background;
    public static final int error_smile = R.attr.error_smile;
    public static final int left_bt_active = R.attr.left_bt_active;
    public static final int left_bt_inactive = R.attr.left_bt_inactive;
    public static final int pb_badgeColor_attr = R.attr.pb_badgeColor_attr;
    public static final int pb_errorColor_attr = R.attr.pb_errorColor_attr;
    public static final int pb_hintTextColor_attr = R.attr.pb_hintTextColor_attr;
    public static final int pb_labelTextColor_attr = R.attr.pb_labelTextColor_attr;
    public static final int pb_primaryColor_attr = R.attr.pb_primaryColor_attr;
    public static final int pb_primaryTextColor_attr = R.attr.pb_primaryTextColor_attr;
    public static final int pb_secondaryTextColor_attr = R.attr.pb_secondaryTextColor_attr;
    public static final int pb_successColor_attr = R.attr.pb_successColor_attr;
    public static final int pb_warningColor_attr = R.attr.pb_warningColor_attr;
    public static final int pulseRing_color = R.attr.pulseRing_color;
    public static final int right_bt_active = R.attr.right_bt_active;
    public static final int right_bt_inactive = R.attr.right_bt_inactive;
    public static final int round_image_view_circle_color = R.attr.round_image_view_circle_color;
    public static final int toolbar_icon_color = R.attr.toolbar_icon_color;
}
