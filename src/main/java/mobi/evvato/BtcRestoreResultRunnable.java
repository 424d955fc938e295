package mobi.evvato;

import android.app.Activity;
import android.content.Intent;

/** Hands the result back to the caller and closes the screen. */
class BtcRestoreResultRunnable implements Runnable {
    private final AcBtcPass activity;
    private final Intent result;

    BtcRestoreResultRunnable(AcBtcPass activity, Intent result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
