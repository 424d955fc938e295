package ua.renlalix.ap24v6.wallet.cards.issue.virtualcard.types

import androidx.annotation.IdRes
import ua.renlalix.ap24.R

/**
 * The kind of a virtual card, sent by name as the product: universal (KUN) or debit (KDV).
 * DYNAMIC is what the server offers when the client may choose; it has no chip of its own.
 */
enum class CardType(@IdRes val resId: Int) {
    KUN(R.id.chipCardTypeKun),
    KDV(R.id.chipCardTypeKdv),
    DYNAMIC(0);

    companion object {
        /** The type of a checked chip; null for any other id. */
        fun fromResId(@IdRes resId: Int): CardType? = entries.firstOrNull { it.resId != 0 && it.resId == resId }

        /** The type of a product code as the deep link names it; null when unknown. */
        fun fromCode(code: String?): CardType? = entries.firstOrNull { it.name.equals(code, ignoreCase = true) }
    }
}
