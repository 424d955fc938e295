package ua.renlalix.ap24.beta.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Reading and writing money amounts of the older screens.
 */
public final class AmountUtils {

    public static final AmountUtils INSTANCE = new AmountUtils();

    private AmountUtils() {
    }

    /**
     * The amount in text ("1 234,50", "1234.5", "-10"): spaces dropped, a comma read as the
     * decimal point; defaultValue when the text is null, empty or no number.
     */
    public double parseAmount(String text, double defaultValue) {
        if (text == null) return defaultValue;
        String clean = text.replace("\u00a0", "").replace(" ", "").replace(',', '.');
        if (clean.isEmpty()) return defaultValue;
        try {
            return new BigDecimal(clean).doubleValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The amount with groups of thousands split by spaces and at most two decimals, written with
     * a point ("1 234.5"); pattern is the fallback text for a value that is no number.
     */
    public String formatAmount(double amount, String pattern) {
        if (Double.isNaN(amount) || Double.isInfinite(amount)) return pattern;
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat("#,##0.##", symbols);
        return format.format(amount);
    }
}
