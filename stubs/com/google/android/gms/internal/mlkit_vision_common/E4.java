// Stands in for helpers of an obfuscated library class: layering two drawables into one bitmap.
package com.google.android.gms.internal.mlkit_vision_common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class E4 {

    private E4() {}

    /** A bitmap with top drawn centred over bottom, sized to the larger of the two. */
    public static Bitmap a(Drawable bottom, Drawable top) {
        int width = Math.max(1, Math.max(bottom.getIntrinsicWidth(), top.getIntrinsicWidth()));
        int height = Math.max(1, Math.max(bottom.getIntrinsicHeight(), top.getIntrinsicHeight()));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas, bottom, width, height);
        draw(canvas, top, width, height);
        return bitmap;
    }

    private static void draw(Canvas canvas, Drawable drawable, int width, int height) {
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }
}
