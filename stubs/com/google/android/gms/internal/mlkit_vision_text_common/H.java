// Stands in for helpers of an obfuscated library class: showing a loaded price in place of its loader.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.view.View;
import android.widget.TextView;

public final class H {

    private H() {}

    /** Hides loader and fades price in on costView. */
    public static void a(View loader, TextView costView, CharSequence price) {
        loader.setVisibility(View.GONE);
        costView.setText(price);
        costView.setAlpha(0f);
        costView.setVisibility(View.VISIBLE);
        costView.animate().alpha(1f).setDuration(200L).start();
    }
}
