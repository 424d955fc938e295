/*
 * Formats card numbers and money amounts for display in the Ukrainian locale. formatCurrency
 * reconfigures the one shared currencyFormat on each call, so the currency symbol set by the last
 * call stays on that instance. format and formatBalance both delegate to formatCurrency.
 * formatAmount builds its own formatter and drops the fractional part.
 */
package ua.renlalix.p24core.cards.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object CardFormatUtils {

    val ukLocale = Locale("uk", "UA")
    /**
     * Shared by every formatCurrency call; each call replaces its symbols and minimum fraction
     * digits before formatting.
     */
    val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(ukLocale)

    fun maskCardNumber(cardNumber: String): String {
        // Example: "1234********5678" becomes "1234 •••• •••• 5678"; any remainder shorter than
        // four characters becomes a final shorter group.
        return cardNumber.replace("*", "•").chunked(4).joinToString(separator = " ")
    }

    /**
     * Форматирует сумму с копейками.
     */
    fun formatCurrency(value: Double?, getCurrency: String?): String {
        value?.let { v ->
            val decimalFormatSymbols = DecimalFormatSymbols(ukLocale)
            // A null currency gives an empty symbol, so only the number is printed.
            decimalFormatSymbols.currencySymbol = getCurrency?.uppercase(Locale.ROOT) ?: ""
            decimalFormatSymbols.monetaryDecimalSeparator = '.'

            (currencyFormat as DecimalFormat).apply {
                this.decimalFormatSymbols = decimalFormatSymbols
                minimumFractionDigits = 2
            }

            // Non-breaking spaces from the locale's pattern are removed. Example: 1500.5 with
            // "uah" prints 1500.50 with the symbol "UAH" placed where the locale puts it, with no
            // U+00A0 left.
            return currencyFormat.format(v).filter { it.toChar() != '\u00A0' }
        }
        // A null value gives an empty string, whatever the currency.
        return ""
    }

    /** The amount with kopecks and the currency sign. */
    @JvmStatic
    fun format(value: Double?, currency: String?): String = formatCurrency(value, currency)

    /** A card balance: the amount with kopecks and the currency. */
    @JvmStatic
    fun formatBalance(value: Double?, currency: String?): String = formatCurrency(value, currency)

    /** Форматирует сумму без копеек  */
    fun formatAmount(value: Double?, getCurrency: String?): String {
        value?.let { v ->
            val formatter =
                DecimalFormat("###,###,###", DecimalFormatSymbols(Locale("uk", "UA"))).apply {
                    roundingMode = RoundingMode.DOWN
                }

            // toInt() truncates toward zero before formatting, so 1234567.89 with "UAH" gives "1
            // 234 567 UAH", using the locale's grouping separator; a null currency adds nothing.
            return formatter.format(v.toInt()) + (getCurrency?.let { " $it" } ?: "")
        }
        return ""
    }
}
