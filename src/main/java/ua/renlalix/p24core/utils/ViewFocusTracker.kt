/*
 * Creating a tracker at once replaces the view's focus listener with a FocusChangeForwarder that
 * is given the previous listener.
 */
package ua.renlalix.p24core.utils

import android.view.View

class ViewFocusTracker(val keyboardObserver: KeyboardVisibilityObserver, val view: View, var focused: Boolean) {

    init {
        val listener: View.OnFocusChangeListener? = view.onFocusChangeListener
        view.onFocusChangeListener = FocusChangeForwarder(this, keyboardObserver, listener)
    }
}
