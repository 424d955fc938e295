/*
 * Applies downloaded avatar bytes to the view, and is posted to the main looper by
 * UserAvatarUtil.loadImageFromResponseBody because OkHttp delivers responses on a background
 * thread. run hands the bytes and the placeholder to ImageLoader2 and calls the success callback.
 * It then stores the URL as the one last loaded.
 */
package ua.renlalix.ap24v6.utils;

import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.ap24v6.settings.AvatarSettings;
import ua.renlalix.p24core.utils.ImageLoader2;

final class ImageSetRunnable implements Runnable {
    final ImageView avatar;
    final byte[] responseBodyBytes;
    final int placeholder;
    final Function0<Unit> onPhotoLoadedSuccessCallback;
    final String url;

    ImageSetRunnable(ImageView avatar, byte[] responseBodyBytes, int placeholder, Function0<Unit> onPhotoLoadedSuccessCallback, String url) {
        this.avatar = avatar;
        this.responseBodyBytes = responseBodyBytes;
        this.placeholder = placeholder;
        this.onPhotoLoadedSuccessCallback = onPhotoLoadedSuccessCallback;
        this.url = url;
    }

    @Override
    public final void run() {
        ImageLoader2.loadImageBytes(this.avatar, this.responseBodyBytes, this.placeholder);
        this.onPhotoLoadedSuccessCallback.invoke();
        AvatarSettings.INSTANCE.setLoadedUrl(this.url);
    }
}
