package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Menu resources: the R values under the names the code uses. */
public final class MenuIds {
    private MenuIds() {}

    public static final int air_tickets_trips_filter = R.menu.air_tickets_trips_filter;
    public static final int basket_toolbar_menu = R.menu.basket_toolbar_menu;
    public static final int discounts_toolbar_menu = R.menu.discounts_toolbar_menu;
    public static final int insurance_main_menu = R.menu.insurance_main_menu;
    public static final int my_docs_toolbar_menu = R.menu.my_docs_toolbar_menu;
    public static final int trip_types_menu = R.menu.trip_types_menu;
}
