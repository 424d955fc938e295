/*
 * Callback that receives either the loaded bitmap or a fallback bitmap.
 */
package ua.renlalix.ap24v6.utils;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(final Bitmap bitmap);

    void onFallbackBitmap(final Bitmap bitmap);
}
