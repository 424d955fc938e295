/*
 * Pairs one offer's data with its icon, navigation flag and click callback.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.list_offers

import android.graphics.drawable.Drawable

data class OfferBindData(
  val data: OfferData,
  val icon: Drawable?,
  val canNavigate: Boolean,
  val onClick: (OfferBindData) -> Unit
)
