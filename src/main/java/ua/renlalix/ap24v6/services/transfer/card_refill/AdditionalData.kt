/*
 * Holds the form settings the card refill view model publishes for its fragment: preset sums and
 * which card to exclude.
 */
package ua.renlalix.ap24v6.services.transfer.card_refill

import dynamic.components.elements.money.Tip

data class AdditionalData(
  val showDestination: Boolean = false,
  val showCardTo: Boolean = false,
  val presetSumList: ArrayList<Tip>?,
  val addExtraSpacingToCardFrom: Boolean = true,
  val excludeCardId: String,
  val excludeCardGroup: Int,
)
