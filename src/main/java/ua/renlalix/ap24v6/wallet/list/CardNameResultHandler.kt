package ua.renlalix.ap24v6.wallet.list

import ua.renlalix.ap24.R

/**
 * Puts the loaded holder name (mode 0) or, on failure, the related cards text into the card's name view.
 */
class CardNameResultHandler(
    private val view: WalletCardItemView,
    private val mode: Int
) : (Any) -> Unit {
    /**
     * Mode 0 expects a String and any other mode a Throwable. Any other type throws
     * ClassCastException.
     */
    override fun invoke(result: Any) {
        when (mode) {
            0 -> {
                val fio = result as String
                val name = view.formatName(fio)
                val nameView = view.binding.tvLinkedCards
                // The running text job is cancelled first so its animation cannot overwrite the
                // final text.
                nameView.job?.cancel()
                nameView.text = name
            }
            else -> {
                result as Throwable
                val nameView = view.binding.tvLinkedCards
                val relatedCardsText = view.context.getString(R.string.related_cards_text)
                nameView.job?.cancel()
                nameView.text = relatedCardsText
            }
        }
    }
}
