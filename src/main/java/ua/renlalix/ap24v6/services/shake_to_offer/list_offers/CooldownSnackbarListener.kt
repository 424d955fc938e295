/*
 * Shows the shake-to-offer cooldown tip as a snackbar on the fragment's view each time it is
 * invoked, and does nothing while the fragment has no view.
 */
package ua.renlalix.ap24v6.services.shake_to_offer.list_offers

import ua.renlalix.ap24.R
import ua.renlalix.core.snackbar.SnackbarMessageWithTitle

class CooldownSnackbarListener(private val listOffersFragment: ListOffersFragment) : (Unit) -> Unit {
  override fun invoke(value: Unit) {
    listOffersFragment.view?.run {
      listOffersFragment.snackbar(this, SnackbarMessageWithTitle(body = listOffersFragment.getString(R.string.shake_to_offer_list_cooldown_tip)))
    }
  }
}
