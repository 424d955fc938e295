// Stands in for helpers of an obfuscated library class: giving a view back its own height after a height animation.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.view.View;
import android.view.ViewGroup;

public final class z0 {

    private z0() {}

    /** Sets view's height back to wrap its content. */
    public static void a(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) return;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
}
