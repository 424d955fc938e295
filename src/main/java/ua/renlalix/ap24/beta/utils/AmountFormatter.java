package ua.renlalix.ap24.beta.utils;

import java.util.Locale;

/**
 * Amounts as the older requests send them: two decimals with a point ("15.00").
 */
public final class AmountFormatter {

    private AmountFormatter() {
    }

    /** The amount with two decimals and a point; "0.00" for null. */
    public static String format(Double amount) {
        return String.format(Locale.US, "%.2f", amount == null ? 0.0 : amount);
    }
}
