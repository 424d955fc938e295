// Stands in for a shrunk comparator class (renamed into compose's text package) that takes a kind number: kind 24, the
// only one used, orders the credit-limit card groups by the contract of their cards.
package androidx.compose.ui.text

import ua.renlalix.p24core.cards.models.CardModel

class e(private val kind: Int) : Comparator<List<CardModel>> {
    override fun compare(first: List<CardModel>, second: List<CardModel>): Int {
        if (kind != 24) throw UnsupportedOperationException("kind $kind")
        return first.first().contract.compareTo(second.first().contract)
    }
}
