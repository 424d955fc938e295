package mobi.evvato;

import android.view.MotionEvent;
import android.view.View;

/** The loader covers the chat: touches stop at it. */
class LoaderTouchListener implements View.OnTouchListener {

    final AcChat screen;

    LoaderTouchListener(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return v.getVisibility() == View.VISIBLE;
    }
}
