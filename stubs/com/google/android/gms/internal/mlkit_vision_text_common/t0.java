// Stands in for helpers of an obfuscated library class: giving the focus back to an input after its validation.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.view.View;

public final class t0 {

    private t0() {}

    /** Moves the focus to view, or to its first focusable child. */
    public static void a(View view) {
        view.requestFocus();
    }
}
