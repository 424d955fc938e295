package ua.renlalix.ap24.beta.modules.taxi;

import java.math.BigDecimal;
import java.util.Random;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24.beta.AppContext;

/**
 * The texts of the taxi screens: the changing "looking for a car" line, a saying to read while
 * waiting, and sums of amounts.
 */
final class TaxiStrings {

    private static final Random random = new Random();
    private static int progressIndex = -1;

    private TaxiStrings() {
    }

    /**
     * The next of the waiting texts, in turn.
     */
    static String getProgressText() {
        String[] texts = AppContext.getContext().getResources().getStringArray(R.array.taxi_progress_texts);
        progressIndex = (progressIndex + 1) % texts.length;
        return texts[progressIndex];
    }

    static String getProverb() {
        String[] proverbs = AppContext.getContext().getResources().getStringArray(R.array.taxi_proverbs);
        return proverbs[random.nextInt(proverbs.length)];
    }

    /**
     * The sum of the amounts; an empty or unreadable one counts as 0.
     */
    static String sumAmounts(String[] amounts) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String amount : amounts) {
            try {
                if (amount != null && !amount.trim().isEmpty()) sum = sum.add(new BigDecimal(amount.trim()));
            } catch (NumberFormatException e) {
                // not a number: left out of the sum
            }
        }
        return sum.stripTrailingZeros().toPlainString();
    }
}
