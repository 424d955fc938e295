/*
 * Builds toolbar text and screen flags from the destination card found in the cards repository,
 * and turns the optional tip amounts into replace-type tips.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.transfer.card_refill

import androidx.lifecycle.MutableLiveData
import dynamic.components.elements.money.Tip
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.services.templates.models.CardIdAndNumber
import ua.renlalix.ap24v6.services.transfer.P2pViewModel
import ua.renlalix.p24core.cards.format.amount.AmountFormatter

class CardRefillViewModel (
    val cardIdAndNumberTo: CardIdAndNumber,
    tipsList: List<Float>?
) : P2pViewModel() {

    val additionalP2pData = MutableLiveData<AdditionalP2pData>()

    val toolbarData: MutableLiveData<ToolbarData> = MutableLiveData()

    init {
        // If the repository has no card with this id, neither LiveData gets a value, and the
        // fragment's observers never run.
        getCardsRepository().findCard(cardIdAndNumberTo.id)?.let {
            toolbarData.value = ToolbarData(
                title = R.string.card_refill,
                subTitle = "${it.number.let { n ->
                    if (n.length - 4 > 0) n.substring(n.length - 4) else ""
                }} ${it.name}",
                hasViewTemplate = false
            )

            // A null tipsList stays null, so the fragment skips setting tips.
            val tipsConvert = tipsList?.map {
                Tip(
                    AmountFormatter.format(it, null), it,
                    Tip.TipOperation.replace
                )
            }

            additionalP2pData.value = AdditionalP2pData(
                isState = false,
                isEnabledCardFrom = false,
                tipsList = tipsConvert,
                isHideLabelComment = true,
                initialAmountCardId = it.id,
                initialAmountCardGroup = it.group
            )
        }
    }
}
