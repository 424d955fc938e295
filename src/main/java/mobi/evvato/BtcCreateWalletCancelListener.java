package mobi.evvato;

import android.content.DialogInterface;

/** Keeps the current wallet: the warning closes. */
class BtcCreateWalletCancelListener implements DialogInterface.OnClickListener {
    private final AcBtcPass activity;

    BtcCreateWalletCancelListener(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.passInput.requestFocus();
    }
}
