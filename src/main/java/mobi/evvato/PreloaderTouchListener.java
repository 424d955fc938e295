package mobi.evvato;

import android.view.MotionEvent;
import android.view.View;

/** Touches stop at the preloader; a tap on it is the screen's click (which hides it). */
class PreloaderTouchListener implements View.OnTouchListener {

    final AcChat screen;

    PreloaderTouchListener(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            screen.onClick(v);
        }
        return true;
    }
}
