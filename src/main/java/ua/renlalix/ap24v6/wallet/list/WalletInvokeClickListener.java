/*
 * Click listener that calls invoke on the WalletFragmentSupplier it was built with, ignoring the
 * clicked view.
 */
package ua.renlalix.ap24v6.wallet.list;

import android.view.View;

import ua.renlalix.ap24v6.wallet.WalletFragmentSupplier;

public final class WalletInvokeClickListener implements android.view.View.OnClickListener {

    public final WalletFragmentSupplier action;

    public final int kind;

    public WalletInvokeClickListener(WalletFragmentSupplier walletFragmentSupplier, int i) {
        this.kind = i;
        this.action = walletFragmentSupplier;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        WalletFragmentSupplier walletFragmentSupplier = this.action;
        // Kind 0 and every other kind end in the same invoke call, so the chosen branch does not
        // change the outcome.
        switch (i) {
            case 0:
                walletFragmentSupplier.invoke();
                break;
            default:
                walletFragmentSupplier.invoke();
                break;
        }
    }
}
