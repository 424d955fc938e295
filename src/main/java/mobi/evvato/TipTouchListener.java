package mobi.evvato;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the tip closes it. */
class TipTouchListener implements View.OnTouchListener {
    private final AcDrawer activity;

    TipTouchListener(AcDrawer activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        v.setVisibility(View.GONE);
        activity.clearFocusAndKeyboard();
        return true;
    }
}
