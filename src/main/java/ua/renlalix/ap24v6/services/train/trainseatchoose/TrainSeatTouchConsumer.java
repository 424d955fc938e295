/*
 * Touch listener that returns true for every event, so each touch on the view counts as consumed.
 */
package ua.renlalix.ap24v6.services.train.trainseatchoose;

import android.view.MotionEvent;
import android.view.View;

public final class TrainSeatTouchConsumer implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
