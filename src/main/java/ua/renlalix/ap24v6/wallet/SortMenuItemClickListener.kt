/*
 * Handles the sort-apply menu item: a changed order is applied and the input model leaves sort
 * mode, otherwise sort mode is simply switched off.
 */
package ua.renlalix.ap24v6.wallet

import android.view.MenuItem

class SortMenuItemClickListener(
    private val fragment: WalletFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (fragment.viewModel.isSortOrderChange()) {
            fragment.viewModel.applySort()
            val model = fragment.inputModel
            model?.onSortMode = false
        } else {
            fragment.viewModel.sortMode = false
        }
        return true
    }
}
