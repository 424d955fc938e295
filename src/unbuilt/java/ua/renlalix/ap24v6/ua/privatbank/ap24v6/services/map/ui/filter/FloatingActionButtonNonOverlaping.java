/*
 * A FloatingActionButton that always answers false to isFocused and isInTouchMode, whatever the
 * framework's real state, for any caller that queries either one.
 */
package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.map.ui.filter;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FloatingActionButtonNonOverlaping extends FloatingActionButton {
    public FloatingActionButtonNonOverlaping(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean isFocused() {
        return false;
    }

    @Override
    public boolean isInTouchMode() {
        return false;
    }
}
