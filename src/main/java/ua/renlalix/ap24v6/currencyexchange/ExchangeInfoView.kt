/*
 * Shows one exchange line: a fixed " 1 " sell amount and a " = <rate> " buy amount, each with a
 * currency icon. The static bind fills a given view from an ExchangeInfo, and applyRate sets the
 * icons and the text color. A per-view needToAnimate flag limits the hint styling to the first
 * highlighted bind of that view.
 */
package ua.renlalix.ap24v6.currencyexchange

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import java.text.DecimalFormat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.currencyexchange.adapter.CurrencyExchangeAdapter
import ua.renlalix.ap24v6.databinding.ViewExchangeCurrencyBinding
import ua.renlalix.pbthemes.ThemeUtilsPb

class ExchangeInfoView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Set only by bind, and left at its last value when bind receives null.
     */
    var rate: ExchangeInfo? = null
    val binding = ViewExchangeCurrencyBinding.inflate(LayoutInflater.from(context), this, true)
    var hintTextColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_hintTextColor_attr)
    val mainTextColor = ThemeUtilsPb.getColorByAttr(context, R.attr.pb_primaryTextColor_attr)
    /**
     * Cleared by the first highlighted bind, so later highlighted binds draw with the main color
     * and the info icons.
     */
    var needToAnimate = true

    companion object {

        @JvmStatic
        fun bind(
                view: ExchangeInfoView,
                rate: ExchangeInfo?,
                highlight: Boolean = false,
                format: DecimalFormat = CurrencyExchangeAdapter.saleFormat
        ) {
            if (rate == null) return
            view.rate = rate

            with(view.binding) {
                tvSale.text = " 1 "

                if (highlight && view.needToAnimate) {
                    view.applyRate(rate, view.hintTextColor, true)
                    view.needToAnimate = false
                }
                else
                    view.applyRate(rate, view.mainTextColor, false)

                // If rate does not parse as a double, tvBuy keeps its previous text while
                // icons and colors still update.
                rate.rate.toDoubleOrNull()?.let {
                    // Example: a rate of "41.2" becomes " = " plus 41.2 as rendered by format,
                    // plus a trailing space.
                    tvBuy.text = " = " + format.format(it) + " "
                }
            }

        }

        /**
         * Maps a currency code to a drawable id from the hint or the info icon set. Null and any
         * code other than USD, EUR, PLN, GBP or UAH give null.
         */
        @JvmStatic
        fun getCurrencyIcon(currency: String?, hint: Boolean) =
         if (hint)
             when (currency) {
                 "USD" -> R.drawable.ic_usd_hint
                 "EUR" -> R.drawable.ic_euro_hint
                 "PLN" -> R.drawable.ic_zl_hint
                 "GBP" -> R.drawable.ic_gbp_hint
                 "UAH" -> R.drawable.ic_uah_hint
                 else -> null
             }
        else
            when (currency) {
                "USD" -> R.drawable.ic_usd_info
                "EUR" -> R.drawable.ic_euro_info
                "PLN" -> R.drawable.ic_pln_info
                "GBP" -> R.drawable.ic_gbp_info
                "UAH" -> R.drawable.ic_uah_info
                else -> null
            }
    }

    fun applyRate(info: ExchangeInfo, color: Int, hint: Boolean) {
        with(binding) {
            // An unknown currency becomes resource id 0 here, which leaves the image view without
            // a drawable.
            imgSaleCurr.setImageResource(getCurrencyIcon(info.sellCurrency, hint) ?: 0)
            imgBuyCurr.setImageResource(getCurrencyIcon(info.buyCurrency, hint) ?: 0)
            tvBuy.setTextColor(color)
            tvSale.setTextColor(color)
        }
    }

}
