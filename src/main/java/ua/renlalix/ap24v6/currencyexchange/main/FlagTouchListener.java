/*
 * Touch listener that returns a fixed flag: true consumes every touch on the view, and false lets
 * each touch pass on to the view's normal handling.
 */
package ua.renlalix.ap24v6.currencyexchange.main;

import android.view.MotionEvent;
import android.view.View;


public final class FlagTouchListener implements View.OnTouchListener {
    public final boolean consumeTouch;

    public FlagTouchListener(boolean consumeTouch) {
        this.consumeTouch = consumeTouch;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return consumeTouch;
    }
}
