/*
 * Dialog button handler that closes the dialog. Every id, including ids not listed, dismisses and
 * returns, so neither the id nor the which argument changes the outcome.
 */
package ua.renlalix.ap24v6.services.cardsetting.limit.credit.info.document.auto;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;

import ua.renlalix.ap24v6.services.parking.main.ui.EditCarFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int id;

    public DismissDialogListener(int id) {
        this.id = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (id) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                {
                    dialog.dismiss();
                    return;
                }
            default:
                dialog.dismiss();
                return;
        }
    }
}
