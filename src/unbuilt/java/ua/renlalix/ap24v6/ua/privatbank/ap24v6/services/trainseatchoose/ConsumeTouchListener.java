/*
 * Consumes every touch event by returning true, so the view it is attached to never handles
 * touches itself; one shared instance serves all uses.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.trainseatchoose;

import android.view.MotionEvent;
import android.view.View;

final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener instance = new ConsumeTouchListener();

    ConsumeTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
