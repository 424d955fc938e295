/*
 * Click listener for WalletGroupFragment whose behaviour is fixed by kind. Kinds 0 and 1 both
 * apply the group result with true and then navigate back. Any other kind turns sort mode off and
 * resets the view model's sort.
 */
package ua.renlalix.ap24v6.wallet.groups;

import android.view.View;

public final class WalletGroupClickListener implements View.OnClickListener {

    public final int kind;
    public final WalletGroupFragment fragment;

    public WalletGroupClickListener(WalletGroupFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WalletGroupFragment walletGroupFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The result is applied before navigateBack in this order; kind 1 below repeats
                // exactly the same two steps.
                walletGroupFragment.applyGroupResult(true);
                walletGroupFragment.navigateBack();
                break;
            case 1:
                walletGroupFragment.applyGroupResult(true);
                walletGroupFragment.navigateBack();
                break;
            default:
                // Sort mode is switched off first, and then resetSort runs on the same view model
                // instance.
                walletGroupFragment.getViewModel().setSortMode(false);
                WalletGroupViewModel viewModel = walletGroupFragment.getViewModel();
                viewModel.resetSort();
                break;
        }
    }
}
