package mobi.evvato;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's done key confirms the password as the screen's button does in its mode. */
class BtcPassEditorActionListener implements TextView.OnEditorActionListener {
    private final AcBtcPass activity;

    BtcPassEditorActionListener(AcBtcPass activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        if ("verify".equals(activity.mode)) {
            new BtcVerifyPassClickListener(activity).onClick(v);
        } else {
            new BtcChangePassClickListener(activity).onClick(v);
        }
        return true;
    }
}
