/*
 * Forwards each focus change of the amount field to FocusBackgroundListener, passing the new focus
 * state as its boolean argument.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.currencyexchange;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {

    final FocusBackgroundListener listener;

    FocusChangeListener(FocusBackgroundListener listenerArg) {
        listener = listenerArg;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        listener.invoke(hasFocus);
    }

}
