package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Array resources: the R values under the names the code uses. */
public final class ArrayResIds {
    private ArrayResIds() {}

    public static final int city_ticket_transport_type_loading_array = R.array.city_ticket_transport_type_loading_array;
    public static final int gender = R.array.gender;
}
