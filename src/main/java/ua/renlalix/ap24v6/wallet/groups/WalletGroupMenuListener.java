/*
 * Reads the view model and adapter from the fragment at click time rather than holding them. Every
 * branch reports the click as consumed.
 */
package ua.renlalix.ap24v6.wallet.groups;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar menu handler of {@link WalletGroupFragment}: kind 0 enters sort mode,
 * any other kind applies a changed sort order or leaves sort mode.
 */
public final class WalletGroupMenuListener implements Toolbar.OnMenuItemClickListener {

    public final int kind;
    public final WalletGroupFragment fragment;

    public WalletGroupMenuListener(WalletGroupFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        WalletGroupFragment walletGroupFragment = this.fragment;
        switch (this.kind) {
            case 0:
                walletGroupFragment.getViewModel().setSortMode(true);
                // Returning true marks the menu item as handled, so it is not passed on to other
                // handlers.
                return true;
            default:
                // When the order has changed, the adapter's current items go to applySort, and
                // sort mode is not turned off here. When it has not changed, sort mode is simply
                // left with nothing applied.
                if (walletGroupFragment.getViewModel().isSortOrderChange()) {
                    walletGroupFragment.getViewModel().applySort(walletGroupFragment.getGroupAdapter().getItems());
                } else {
                    WalletGroupViewModel viewModel = walletGroupFragment.getViewModel();
                    viewModel.setSortMode(false);
                }
                return true;
        }
    }
}
