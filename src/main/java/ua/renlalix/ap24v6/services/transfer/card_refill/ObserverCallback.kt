/*
 * Applies the view model's LiveData values to the fragment, with the branch fixed at construction.
 * The toolbar branch runs only while the fragment has a context and a standard toolbar
 * coordinator. The other branch hides the destination card, fills it from the fragment's params,
 * sets preset tips and top spacing, then configures the source card.
 */
package ua.renlalix.ap24v6.services.transfer.card_refill

import ua.renlalix.ap24v6.services.transfer.TransferLambda
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.utils.setMargins
import ua.renlalix.core.utils.show

// Type 0 applies toolbar data, any other type applies additional P2P data.
class ObserverCallback(
  private val fragment: CardRefillFragment,
  private val type: Int
) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    when (type) {
      0 -> (value as ToolbarData).let {p1 ->

        if (fragment.context != null) {
          (fragment.toolbarCoordinator as? StandardToolbarCoordinator)?.let { coordinator ->
            coordinator.title(p1.title)
            // A null subtitle is not passed to the coordinator.
            p1.subtitle?.let { coordinator.subtitle(it) }
          }
        }
      }
      else -> (value as AdditionalData).let {p1 ->
        fragment.animateCommentVisibility(false, false)
        fragment.cardTo.show(false)

        fragment.cardTo.setup(cardId = fragment.params.cardIdAndNumber.id, cardNumber = fragment.params.cardIdAndNumber.number)

        p1.presetSumList?.let {
          fragment.moneyView.setStateTips(it)
        }

        fragment.cardFrom.setMargins(
          top = fragment.resources.getDimensionPixelSize(dynamic.components.R.dimen.p24_margin_xxLarge)
        )

        fragment.cardFrom.setup { TransferLambda(3, fragment, p1).invoke(this) }
      }
    }
  }
}
