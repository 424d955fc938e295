package mobi.evvato;

import android.view.View;

import mobi.evvato.tool.Tool;

/** Saves the wallet under the new password, which needs at least 4 characters. */
class BtcChangePassClickListener implements View.OnClickListener {
    private final AcBtcPass activity;

    BtcChangePassClickListener(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.passInput.getText().length() < 4) {
            App.getInstance().showToast(activity.getString(StringIds.err_short_pass));
        } else {
            Tool.hideSoftKeyboard(activity);
            activity.submitPass();
        }
    }
}
