// Stands in for helpers of an obfuscated library class: the greyed look of restricted card images.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

public final class x0 {

    private x0() {}

    /** Shows image in greyscale when restricted, in its own colours otherwise. */
    public static void a(boolean restricted, ImageView image) {
        if (restricted) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            image.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            image.clearColorFilter();
        }
    }
}
