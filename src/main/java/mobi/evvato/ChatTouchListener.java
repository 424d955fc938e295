package mobi.evvato;

import android.view.MotionEvent;
import android.view.View;

/** A swipe to the left over the messages opens the right menu (members). */
class ChatTouchListener implements View.OnTouchListener {

    static final float SWIPE_MIN = 150.0F;

    final AcChat screen;

    ChatTouchListener(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                screen.x1 = event.getX();
                screen.y1 = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = screen.x1 - event.getX();
                float dy = Math.abs(screen.y1 - event.getY());
                if (dx > SWIPE_MIN && dy < dx / 2) {
                    screen.openRightMenu();
                }
                break;
        }
        return false;
    }
}
