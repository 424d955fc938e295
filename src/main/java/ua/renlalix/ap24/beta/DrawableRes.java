package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Drawable resources: the R values under the names the code uses. */
public final class DrawableRes {
    private DrawableRes() {}

    public static final int chevron_right_16dp = R.drawable.chevron_right_16dp;
    public static final int chevron_right_24dp = R.drawable.chevron_right_24dp;
    public static final int chevron_right_32dp = R.drawable.chevron_right_32dp;
    public static final int discountcard_ph_w = R.drawable.discountcard_ph_w;
    public static final int discounts_tab_background_dark = R.drawable.discounts_tab_background_dark;
    public static final int discounts_tab_background_light = R.drawable.discounts_tab_background_light;
    public static final int done_black_ic = R.drawable.done_black_ic;
    public static final int ic_arrow_back_24dp = R.drawable.ic_arrow_back_24dp;
    public static final int ic_arrow_drop_down_24px = R.drawable.ic_arrow_drop_down_24px;
    public static final int ic_attach_money_black = R.drawable.ic_attach_money_black;
    public static final int ic_close_toolbar = R.drawable.ic_close_toolbar;
    public static final int loading = R.drawable.loading;
    public static final int map_bank_filter_1 = R.drawable.map_bank_filter_1;
    public static final int map_bank_filter_2 = R.drawable.map_bank_filter_2;
    public static final int map_bank_filter_3 = R.drawable.map_bank_filter_3;
    public static final int map_bank_filter_4 = R.drawable.map_bank_filter_4;
    public static final int map_bank_filter_5 = R.drawable.map_bank_filter_5;
    public static final int map_bank_filter_6 = R.drawable.map_bank_filter_6;
    public static final int map_bank_filter_7 = R.drawable.map_bank_filter_7;
    public static final int map_bank_filter_8 = R.drawable.map_bank_filter_8;
    public static final int map_bank_filter_9 = R.drawable.map_bank_filter_9;
    public static final int spinner_background_material = R.drawable.spinner_background_material;
    public static final int spinner_background_material_transparent = R.drawable.spinner_background_material_transparent;
}
