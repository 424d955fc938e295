/*
 * Holds the toolbar title resource, defaulting to the card refill string, and an optional
 * subtitle.
 */
package ua.renlalix.ap24v6.services.transfer.card_refill

import ua.renlalix.ap24.R

data class ToolbarData(
  val title: Int = R.string.card_refill,
  val subtitle: String?
)
