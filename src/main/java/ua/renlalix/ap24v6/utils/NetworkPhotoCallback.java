/*
 * Handles the asynchronous OkHttp reply to an avatar request made by
 * UserAvatarUtil.loadPhotoFromNetwork. A failed call only reports the error, posted to the view's
 * main looper so that the callback runs on the UI thread. A response body is first tried as JSON,
 * and a non-empty errorMessage field means the server sent no image. In that case the stored URL
 * is cleared, reloading is switched off and the error is reported. Any other body, including one
 * that fails to parse as JSON, goes to UserAvatarUtil.setImageFromBytes as raw image bytes.
 */
package ua.renlalix.ap24v6.utils;

import android.content.Context;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import ua.renlalix.ap24v6.settings.AvatarSettings;

public final class NetworkPhotoCallback implements Callback {
    final ImageView view;
    final Function0<Unit> onPhotoLoadedErrorCallback;
    final Function0<Unit> onPhotoLoadedSuccessCallback;
    final int placeholder;
    final String url;

    NetworkPhotoCallback(ImageView view, Function0<Unit> onPhotoLoadedErrorCallback, int placeholder, Function0<Unit> onPhotoLoadedSuccessCallback, String url) {
        this.view = view;
        this.onPhotoLoadedErrorCallback = onPhotoLoadedErrorCallback;
        this.placeholder = placeholder;
        this.onPhotoLoadedSuccessCallback = onPhotoLoadedSuccessCallback;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Context context = this.view.getContext();
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                NetworkPhotoCallback.this.onPhotoLoadedErrorCallback.invoke();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        // The load time is stamped before the body is read, so even an empty or unreadable
        // response holds off the next refresh for displayAvatar's 10-minute window.
        UserAvatarUtil.setLastLoadTime(UserAvatarUtil.INSTANCE, System.currentTimeMillis());
        byte[] responseBytes = null;
        try {
            ResponseBody body = response.body();
            byte[] bytes = body != null ? body.bytes() : null;
            if (bytes != null) {
                responseBytes = bytes;
            }
            Charset charset = Charsets.UTF_8;
            // Image bytes are not valid JSON, so the JSONObject constructor throws and the catch
            // treats the body as an image. A JSON object without errorMessage also throws, from
            // getString. A missing body becomes an empty string, fails to parse, and passes null
            // bytes on, which ends in the error callback.
            String errorMessage = new JSONObject(new String(responseBytes != null ? responseBytes : new byte[0], charset)).getString("errorMessage");
            // A JSON body with an error message means there is no photo to show
            if (errorMessage != null && errorMessage.length() != 0) {
                UserAvatarUtil.setLastLoadTime(UserAvatarUtil.INSTANCE, System.currentTimeMillis());
                AvatarSettings.INSTANCE.setLoadedUrl("");
                // With the loaded URL now empty and needsReload false, later loadPhotoFromNetwork
                // calls make no request and post the error callback instead.
                UserAvatarUtil.INSTANCE.setNeedsReload(false);
                Context context = this.view.getContext();
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public final void run() {
                        NetworkPhotoCallback.this.onPhotoLoadedErrorCallback.invoke();
                    }
                });
            } else {
                UserAvatarUtil.setImageFromBytes(UserAvatarUtil.INSTANCE, this.view, this.placeholder, responseBytes, this.onPhotoLoadedSuccessCallback, this.onPhotoLoadedErrorCallback, this.url);
            }
        } catch (Exception notJson) {
            UserAvatarUtil.setImageFromBytes(UserAvatarUtil.INSTANCE, this.view, this.placeholder, responseBytes, this.onPhotoLoadedSuccessCallback, this.onPhotoLoadedErrorCallback, this.url);
        }
    }
}
