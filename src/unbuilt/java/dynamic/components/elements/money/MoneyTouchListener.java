/*
 * Shares one touch-listener class between two kinds of target, chosen by the mode given at
 * construction.
 */
package dynamic.components.elements.money;

import android.view.MotionEvent;
import android.view.View;

import ua.renlalix.ap24v6.services.transfer.P2pFragment;

public final class MoneyTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public MoneyTouchListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i2 = this.mode;
        if (i2 == 0) {
            // Mode 0 expects a MoneyComponentViewImpl target and returns whatever its tip-button
            // handler decides about consuming the event.
            return MoneyComponentViewImpl.onTipButtonTouch((MoneyComponentViewImpl) this.target, view, motionEvent);
        }
        ((P2pFragment) this.target).wasTouched = true;
        // Any other mode has just flagged the fragment target as touched; returning false lets the
        // touch continue to normal handling.
        return false;
    }
}
