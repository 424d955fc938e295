/*
 * Makes the auto-complete field open its suggestion list as soon as it gains focus, without
 * waiting for typed text. Because enoughToFilter always returns true, filtering is allowed at any
 * text length, even empty, and the focus callback then shows the drop-down.
 */
package ua.renlalix.ap24v6.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public final class ShowDropDownAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public ShowDropDownAutoCompleteTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        showDropDownIfFocused();
    }

    private void showDropDownIfFocused() {
        // The window-visibility check keeps showDropDown from running while the window is not
        // shown.
        if (enoughToFilter() && isFocused() && getWindowVisibility() == View.VISIBLE) {
            showDropDown();
        }
    }
}
