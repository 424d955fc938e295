/*
 * Focus listener that records a view's focus state in a ViewFocusTracker. When focus is gained
 * while the input method is accepting text, it posts a ViewRunnable built from the tracker and its
 * keyboard observer. It then forwards the event to an optional wrapped listener.
 */
package ua.renlalix.p24core.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import ua.renlalix.core.base.ViewRunnable;

public final class FocusChangeForwarder implements View.OnFocusChangeListener {
    public final ViewFocusTracker focusTracker;
    public final KeyboardVisibilityObserver inputMethodHolder;
    public final View.OnFocusChangeListener delegate;

    public FocusChangeForwarder(ViewFocusTracker viewFocusTracker, KeyboardVisibilityObserver keyboardVisibilityObserver, View.OnFocusChangeListener onFocusChangeListener) {
        this.focusTracker = viewFocusTracker;
        this.inputMethodHolder = keyboardVisibilityObserver;
        this.delegate = onFocusChangeListener;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        ViewFocusTracker viewFocusTracker = this.focusTracker;
        // The tracker is updated first, so the runnable and the delegate both see the new focus
        // state.
        viewFocusTracker.setFocused(hasFocus);
        // The manager comes from a reference that may hold nothing; in that case the input method
        // counts as not accepting text.
        InputMethodManager inputMethodManager = this.inputMethodHolder.getInputMethodManagerRef().get();
        boolean isAcceptingText = inputMethodManager != null ? inputMethodManager.isAcceptingText() : false;
        if (hasFocus && isAcceptingText) {
            ViewRunnable viewRunnable = new ViewRunnable(3, viewFocusTracker.getKeyboardObserver(), viewFocusTracker);
            // Posted to the view's queue, so it runs after this focus callback returns rather than
            // inside it.
            viewFocusTracker.getView().post(viewRunnable);
        }
        View.OnFocusChangeListener onFocusChangeListener = this.delegate;
        // The delegate is optional; when it is null, only the tracker and the keyboard handling
        // react to the focus change.
        if (onFocusChangeListener != null) {
            onFocusChangeListener.onFocusChange(view, hasFocus);
        }
    }
}
