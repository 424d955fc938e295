package ua.renlalix.ap24v6.wallet;

import android.view.View;

/**
 * Click handler of the wallet screen: kind 0 resets the sort order, any other kind navigates back.
 */
public final class WalletToolbarClickListener implements View.OnClickListener {

    public final int kind;
    public final WalletFragment fragment;

    public WalletToolbarClickListener(WalletFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WalletFragment walletFragment = this.fragment;
        // Only kind 0 resets the sort. Every other value, including unexpected ones, falls through
        // to navigating back.
        switch (this.kind) {
            case 0:
                walletFragment.getViewModel().resetSort();
                break;
            default:
                walletFragment.navigateBack();
                break;
        }
    }
}
