/*
 * Global layout listener that runs an action on the next layout pass, then unregisters itself from
 * the view's tree observer.
 */
package ua.renlalix.core.utils;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function0;

public final class OneShotLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Function0 action;
    public final View view;

    public OneShotLayoutListener(View view, Function0 action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.action.invoke();
        // Removal comes after the action, so if the action throws, the listener stays registered
        // and fires again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
