package mobi.evvato;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/** A touch on the messages closes the send bar's panel and keyboard; the list still gets it. */
class ChatItemTouchListener implements RecyclerView.OnItemTouchListener {

    final AcChat screen;

    ChatItemTouchListener(AcChat screen) {
        this.screen = screen;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN && screen.sendBar != null && screen.sendBar.isOpenTextInput()) {
            screen.sendBar.minimize();
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
