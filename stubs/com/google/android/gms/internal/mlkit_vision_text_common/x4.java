// Stands in for helpers of an obfuscated library class: image loading into views with Glide.
package com.google.android.gms.internal.mlkit_vision_text_common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.functions.Function0;

public final class x4 {

    private x4() {}

    /** Loads url into image. */
    public static void a(ImageView image, String url) {
        Glide.with(image).load(url).into(image);
    }

    /** Loads url into icon at sizeDp by sizeDp. */
    public static void c(ImageView icon, String url, int sizeDp) {
        int size = px(icon, sizeDp);
        Glide.with(icon).load(url).override(size, size).into(icon);
    }

    /** Loads url into image, reporting the outcome to listener (a listener of drawables or of any resource). */
    @SuppressWarnings("unchecked")
    public static void d(ImageView image, String url, RequestListener<?> listener) {
        Glide.with(image).load(url).listener((RequestListener<Drawable>) listener).into(image);
    }

    /** Loads url into image. */
    public static void e(ImageView image, String url) {
        Glide.with(image).load(url).into(image);
    }

    /**
     * Loads url into image through transformation (when given) with corners rounded by
     * radiusDp, and runs onReady once the image is ready. The mask argument is not used.
     */
    public static void f(ImageView image, String url, int radiusDp, Function0<?> onReady,
                         Transformation<Bitmap> transformation, int mask) {
        RequestBuilder<Drawable> request = Glide.with(image).load(url);
        RoundedCorners corners = new RoundedCorners(Math.max(1, px(image, radiusDp)));
        request = transformation != null ? request.transform(transformation, corners) : request.transform(corners);
        if (onReady != null) {
            request = request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                               DataSource dataSource, boolean isFirstResource) {
                    onReady.invoke();
                    return false;
                }
            });
        }
        request.into(image);
    }

    /** Loads the avatar at url into image as a circle, sending the session ids as headers. */
    public static void g(ImageView image, String url, String sid, String publicSid) {
        LazyHeaders headers = new LazyHeaders.Builder()
                .addHeader("sid", sid == null ? "" : sid)
                .addHeader("public_sid", publicSid == null ? "" : publicSid)
                .build();
        Glide.with(image).load(new GlideUrl(url, headers)).circleCrop().into(image);
    }

    private static int px(ImageView view, int dp) {
        return Math.round(dp * view.getResources().getDisplayMetrics().density);
    }
}
