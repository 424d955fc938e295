package ua.renlalix.ap24.beta;

import ua.renlalix.ap24.R;

/** Plural resources: the R values under the names the code uses. */
public final class PluralIds {
    private PluralIds() {}

    public static final int air_company_count = R.plurals.air_company_count;
    public static final int bus_tickets_count = R.plurals.bus_tickets_count;
}
