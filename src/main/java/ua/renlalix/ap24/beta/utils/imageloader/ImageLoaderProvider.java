package ua.renlalix.ap24.beta.utils.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import dynamic.components.transport.OnGenericOperationResult;
import dynamic.components.transport.image.OnGetImageResult;

/** Loads the images of the older screens by URL (through Glide), into a view or to a listener. */
public final class ImageLoaderProvider {

    private final Context context;

    private ImageLoaderProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageLoaderProvider get(Context context) {
        return new ImageLoaderProvider(context);
    }

    public static ImageLoaderProvider getInstance(Context context) {
        return get(context);
    }

    public void loadImage(String url, ImageView view, ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
        Glide.with(view).load(url).into(view);
    }

    public void loadImage(String url, final OnGetImageResult listener) {
        listener.onStart(null);
        Glide.with(context).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                listener.onSuccess(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onError(errorDrawable, url, OnGenericOperationResult.ERROR_TYPE.SHOW_ERROR);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                listener.onCancel(placeholder, url);
            }
        });
    }
}
