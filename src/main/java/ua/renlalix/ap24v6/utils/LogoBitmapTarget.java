/*
 * Glide target that loads a bitmap at its original size and passes it to the callback held in slot
 * 0 of a shared array. On success the callback gets the loaded bitmap. On failure it gets the
 * app's default company logo, drawn from a vector resource, and the slot is cleared so no later
 * failure calls it again. Resources and theme come from App.instance, so the target needs no
 * Context of its own.
 */
package ua.renlalix.ap24v6.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.App;
import ua.renlalix.pbthemes.ThemeUtilsPb;

public final class LogoBitmapTarget extends com.bumptech.glide.request.target.BaseTarget<Bitmap> {
    /**
     * Only index 0 is ever read. A null there means no callback is waiting.
     */
    public final BitmapCallback[] callbacks;

    public LogoBitmapTarget(final BitmapCallback[] callbacks) {
        this.callbacks = callbacks;
    }

    // Requests the image in its original size
    @Override
    public final void getSize(final com.bumptech.glide.request.target.SizeReadyCallback sizeReadyCallback) {
        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, which isValidDimensions accepts, so size is
        // reported at once.
        if (!com.bumptech.glide.util.Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
        sizeReadyCallback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public final void removeCallback(final com.bumptech.glide.request.target.SizeReadyCallback cb) {}

    // Hands the default company logo to the callback once, then drops the callback
    @Override
    public final void onLoadFailed(final Drawable errorDrawable) {
        final BitmapCallback callback = this.callbacks[0];
        if (callback != null) {
            final Resources appResources = App.instance.getResources();
            final Resources.Theme appTheme = App.instance.getTheme();
            final androidx.vectordrawable.graphics.drawable.VectorDrawableCompat drawable =
                    androidx.vectordrawable.graphics.drawable.VectorDrawableCompat.create(appResources, R.drawable.ic_logo_of_company_default, appTheme);
            // The vector drawable is turned into a bitmap, so the callback gets the same type it
            // would get on success.
            callback.onFallbackBitmap(ThemeUtilsPb.getBitmapFromVectorDrawable(drawable));
            this.callbacks[0] = null;
        }
    }

    @Override
    public final void onResourceReady(final Bitmap resource, final com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        final Bitmap logoBitmap = resource;
        // Success leaves slot 0 in place.
        final BitmapCallback callback = this.callbacks[0];
        if (callback != null) {
            callback.onBitmapReady(logoBitmap);
        }
    }
}
