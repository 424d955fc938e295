// Stands in for helpers of an obfuscated library class: dividers between the children of a LinearLayout.
package com.google.android.gms.internal.mlkit_vision_common;

import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

public final class t4 {

    private t4() {}

    /** Draws a divider of the given colour and thickness (pixels) between the children of layout. */
    public static void a(LinearLayout layout, int color, int width) {
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(color);
        if (layout.getOrientation() == LinearLayout.VERTICAL) {
            divider.setSize(0, width);
        } else {
            divider.setSize(width, 0);
        }
        layout.setDividerDrawable(divider);
        layout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }
}
