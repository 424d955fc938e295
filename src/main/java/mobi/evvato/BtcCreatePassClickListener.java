package mobi.evvato;

import android.view.View;

/** Takes the first or the repeated entry of a new password. */
class BtcCreatePassClickListener implements View.OnClickListener {
    private final AcBtcPass activity;

    BtcCreatePassClickListener(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPass();
    }
}
