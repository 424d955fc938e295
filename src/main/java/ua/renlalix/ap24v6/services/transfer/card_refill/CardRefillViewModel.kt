/*
 * Builds the card refill screen's state from the target card and optional preset sums. At
 * construction it looks the card up by id. If the card is found, it publishes a toolbar subtitle
 * and the additional form data; if not, neither LiveData ever gets a value.
 */
package ua.renlalix.ap24v6.services.transfer.card_refill

import ua.renlalix.p24core.cards.repositories.CardsServiceHolder
import androidx.lifecycle.MutableLiveData
import dynamic.components.elements.money.Tip
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.transfer.P2pDetailTransport
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.p24core.cards.models.CardModel
import ua.renlalix.p24core.cards.utils.CardFormatUtils

class CardRefillViewModel(
  val cardIdAndNumberTo: CardIdAndNumber,
  presetSumList: List<Float>?
) : P2pViewModel() {

    override val retryPoint: P2pDetailTransport.RetryPoint
        get() = P2pDetailTransport.RetryPoint.CARD_REFILL

    val additionalP2pData = MutableLiveData<AdditionalData>()

    val toolbarData = MutableLiveData<ToolbarData>()

    init {
        CardsServiceHolder.get().findCardById(cardIdAndNumberTo.id)?.let {

            val subtitle = prepareToolbarSubtitle(it)
            toolbarData.value = ToolbarData(subtitle = subtitle)

            // Each sum becomes a tip with the replace operation, labelled with the formatted
            // currency. The safe cast below gives null, and so no tips, whenever the mapped list
            // is not an ArrayList.
            val presetSumTipList = presetSumList?.map { sum ->
                Tip(
                    CardFormatUtils.formatCurrency(
                        sum.toDouble(),
                        null
                    ), sum.toDouble(), Tip.TipOperation.replace
                )
            }

            additionalP2pData.value = AdditionalData(
                showDestination = false,
                excludeCardId = it.id,
                excludeCardGroup = it.group,
                showCardTo = false,
                presetSumList = presetSumTipList as? ArrayList<Tip>,
                addExtraSpacingToCardFrom = true
            )
        }
    }

    private fun prepareToolbarSubtitle(model: CardModel): String {
        val cardNumber = model.number
        // Keeps the last four characters only when the number is longer than four: a 16-digit
        // number gives index 12 and its last four digits. A number of four or fewer leaves this
        // part empty, so the subtitle starts with a space.
        val substringIndex = cardNumber.length - 4
        var formattedCardNumber = ""
        if (substringIndex > 0) {
            formattedCardNumber = cardNumber.substring(substringIndex)
        }
        return formattedCardNumber + " " + model.name
    }
}
