package ua.renlalix.ap24.beta.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts as text: grouped by thousands with spaces, with the decimals of the pattern.
 */
public final class SumFormatter {

    public static final SumFormatter instance = new SumFormatter();

    private SumFormatter() {
    }

    /** The sum in the pattern ("0.0", "0.00"), grouped by thousands: 12345.5 gives "12 345.5". */
    public String format(double sum, String pattern) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(' ');
        DecimalFormat format = new DecimalFormat("#,##" + pattern, symbols);
        return format.format(sum);
    }
}
