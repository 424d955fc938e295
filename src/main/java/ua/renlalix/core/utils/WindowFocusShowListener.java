/*
 * Waits for the view's window to gain focus, then shows the keyboard and stops listening.
 */
package ua.renlalix.core.utils;

import android.view.View;
import android.view.ViewTreeObserver;

public final class WindowFocusShowListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final View view;

    public WindowFocusShowListener(View view) {
        this.view = view;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // A focus loss is ignored and keeps the listener registered until focus returns.
        if (hasFocus) {
            View view = this.view;
            KeyboardUtilsKt.focusAndShowKeyboard$showTheKeyboardNow(view);
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
    }
}
