/*
 * Handles taps in the cards context menu dialog: it keeps the dialog and an action code, and on
 * any click closes the dialog and then asks the helper X3.a, given that dialog, to go to the FOP
 * account destination in Wallet.
 */
package ua.renlalix.ap24v6.services.home.cards_context_menus;

import android.view.View;

import com.google.android.gms.internal.mlkit_vision_common.X3;

import ua.renlalix.ap24v6.wallet.Wallet;

public final class CardsContextMenuClickListener implements View.OnClickListener {
    public final int action;
    public final CardsContextMenuDialog fragment;

    /**
     * Any action value other than 0 falls to the default branch, which does the same thing.
     */
    public CardsContextMenuClickListener(CardsContextMenuDialog cardsContextMenuDialog, int i) {
        this.action = i;
        this.fragment = cardsContextMenuDialog;
    }

    @Override
    public final void onClick(View view) {
        CardsContextMenuDialog cardsContextMenuDialog = this.fragment;
        // Both actions open the FOP account screen.
        switch (this.action) {
            case 0:
                // The dialog is dismissed first; navigation then starts from the same dialog
                // reference.
                cardsContextMenuDialog.dismiss();
                X3.a(cardsContextMenuDialog).go(Wallet.fop_account);
                return;
            default:
                cardsContextMenuDialog.dismiss();
                X3.a(cardsContextMenuDialog).go(Wallet.fop_account);
                return;
        }
    }
}
