package mobi.evvato;

import android.app.Activity;

/**
 * Saves the wallet's seed under the entered password and marks the wallet as backed up and in
 * sync with it.
 */
class BtcSavePassTask implements Runnable {
    private final AcBtcPass activity;
    private final String pass;

    BtcSavePassTask(AcBtcPass activity) {
        this.activity = activity;
        this.pass = activity.passInput.getText().toString();
    }

    @Override
    public void run() {
        try {
            AcBtcPass.savePass(activity.wallet, pass);
            App.getInstance().getPrefs().edit()
                    .putBoolean("btc_backuped", true)
                    .putBoolean("btc_sync_correctly", true)
                    .putBoolean("btc_pass_changed", false)
                    .apply();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            });
        } catch (Exception e) {
            App.logError(e);
            activity.runOnUiThread(new BtcRestoreErrorRunnable(activity));
        }
    }
}
