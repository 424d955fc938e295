package mobi.evvato;

import android.view.View;

import mobi.evvato.tool.LWallet;
import mobi.evvato.tool.Tool;

/**
 * Opens the backed-up seed with the entered password and restores the wallet from it. A seed
 * saved under the default password carries the "P24_DEF" prefix.
 */
class BtcVerifyPassClickListener implements View.OnClickListener {
    private static final String DEFAULT_PREFIX = "P24_DEF";

    private final AcBtcPass activity;

    BtcVerifyPassClickListener(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String encrypted = activity.encryptedMnemonic;
        if (encrypted == null || activity.wallet == null) {
            App.getInstance().showToast(activity.getString(StringIds.no_file));
            return;
        }
        final String pass = activity.passInput.getText().toString();
        Tool.hideSoftKeyboard(activity);
        activity.waitDialog.show();
        App.executor.exec(new Runnable() {
            @Override
            public void run() {
                String seed;
                try {
                    String text = encrypted.startsWith(DEFAULT_PREFIX)
                            ? encrypted.substring(DEFAULT_PREFIX.length()) : encrypted;
                    seed = LWallet.decryptPass(text, pass);
                } catch (Exception e) {
                    App.logError(e);
                    activity.runOnUiThread(new BtcRestoreErrorRunnable(activity));
                    return;
                }
                activity.restoreWallet(seed);
            }
        });
    }
}
