// Stands in for helpers of an obfuscated library class: drawables from the application resources.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.gms.internal.mlkit_vision_common.W3;

public final class T {

    private T() {}

    /** The drawable resource res, resolved with the application context. */
    public static Drawable a(int res) {
        return AppCompatResources.getDrawable(W3.a(), res);
    }
}
