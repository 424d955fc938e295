package ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import ua.renlalix.ap24.R

/** The currency of a virtual debit card, sent by name; a universal card is always UAH. */
enum class CardCurrency(@IdRes val resId: Int, @StringRes val stringRes: Int) {
    UAH(R.id.chipCurrencyUah, R.string.currency_uah),
    USD(R.id.chipCurrencyUsd, R.string.currency_usd),
    EUR(R.id.chipCurrencyEur, R.string.currency_eur);

    companion object {
        /** The currency of a checked chip; null for any other id. */
        fun fromResId(@IdRes resId: Int): CardCurrency? = entries.firstOrNull { it.resId == resId }

        /** The currency of an ISO code; null when unknown. */
        fun fromCode(code: String?): CardCurrency? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
