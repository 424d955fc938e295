/*
 * Receives the result of a cache-backed image load started by UserAvatarUtil.displayAvatar. On
 * success it runs the caller's success callback. When a refresh was due, it also records the load
 * time and stores the URL that was actually loaded. On error, a due refresh falls back to a direct
 * network fetch with the same view, placeholder and callbacks; otherwise only the error callback
 * runs.
 */
package ua.renlalix.ap24v6.utils;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.settings.AvatarSettings;
import ua.renlalix.p24core.utils.ImageLoadCallback;

public final class ImageLoadListener implements ImageLoadCallback {
    final Function0<Unit> onErrorCallback;
    final Function0<Unit> onSuccessCallback;
    final int placeholder;
    /**
     * True when displayAvatar judged a refresh due, which means ImageLoader2 was given the photo
     * URL rather than the cache key.
     */
    final boolean shouldRefresh;
    final ImageView view;

    ImageLoadListener(Function0<Unit> onSuccessCallback, boolean shouldRefresh, ImageView view, int placeholder, Function0<Unit> onErrorCallback) {
        this.onSuccessCallback = onSuccessCallback;
        this.shouldRefresh = shouldRefresh;
        this.view = view;
        this.placeholder = placeholder;
        this.onErrorCallback = onErrorCallback;
    }

    @Override
    public void onSuccess(String loadedImageUrl) {
        this.onSuccessCallback.invoke();
        if (this.shouldRefresh) {
            UserAvatarUtil.setLastLoadTime(UserAvatarUtil.INSTANCE, System.currentTimeMillis());
            AvatarSettings.INSTANCE.setLoadedUrl(loadedImageUrl);
        }
    }

    @Override
    public void onError() {
        boolean refresh = this.shouldRefresh;
        if (refresh) {
            // The fallback keeps refreshDue true, so loadPhotoFromNetwork may request the photo
            // even if needsReload is false.
            UserAvatarUtil.access$loadPhotoFromNetwork(UserAvatarUtil.INSTANCE, this.view, this.placeholder, refresh, this.onSuccessCallback, this.onErrorCallback);
        } else {
            this.onErrorCallback.invoke();
        }
    }
}
