package mobi.evvato;

import android.content.DialogInterface;

/** Gives up the backed-up wallet: a password for the wallet of this device is created. */
class BtcCreateWalletConfirmListener implements DialogInterface.OnClickListener {
    private final AcBtcPass activity;

    BtcCreateWalletConfirmListener(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.encryptedMnemonic = null;
        App.getInstance().getPrefs().edit().putBoolean("btc_backuped", false).apply();
        activity.showCreateUi();
    }
}
