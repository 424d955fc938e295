/*
 * Routes clicks on the search screen to the fragment, with the action fixed at creation. Action 0
 * flips the check-all box and publishes the matching check state. Actions 1 to 5 each call one
 * view model handler, and every other value, 6 included, goes to the session-expired retry.
 */
package ua.renlalix.ap24v6.services.train.search

import android.view.View
import ua.renlalix.ap24v6.services.train.search.adapter.CheckState

class SearchClickListener(
    val fragment: TrainTicketsSearchFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Toggle the "check all" box and publish the resulting check state
            0 -> {
                fragment.binding?.cbCheckAll?.isChecked = !(fragment.binding?.cbCheckAll?.isChecked!!)
                // EMPTY is emitted first so that the new state never directly follows an equal
                // one.
                fragment.itemsState.tryEmit(CheckState.EMPTY)
                fragment.itemsState.tryEmit(if (fragment.binding?.cbCheckAll?.isChecked == true) CheckState.CHECK else CheckState.UNCHECK)
            }
            1 -> fragment.viewModel.onSearchPreviousDateClick()
            2 -> fragment.viewModel.onSearchNextDateClick()
            3 -> fragment.viewModel.onTryAgainWhenNoInternetClick()
            4 -> fragment.viewModel.onGoToServicesClick()
            5 -> fragment.viewModel.onTryAgainWhenServerNotRespondingClick()
            else -> fragment.viewModel.onTryAgainWhenSessionExpired()
        }
    }
}
