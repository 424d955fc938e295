/*
 * Background sender of the FCM token. It reads the token from input data, posts it through
 * AuthApi.updateFcmToken, and on success records it in shared preferences under remote_fcm_token.
 * Each step is traced as a send_token_error analytics event carrying a short message.
 */
package ua.renlalix.channels.fcm.worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import lib.channels.core.ChannelsApp;

import ua.renlalix.channels.fcm.FirebaseTokenUpdateReq;
import ua.renlalix.channels.network.auth.AuthApi;

public class UpdateTokenWorker extends Worker {

    AuthApi authApi;
    SharedPreferences prefs;

    public UpdateTokenWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Empty messages are skipped, so only non-empty text reaches analytics.
     */
    private void sendTokenError(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("error", msg);
        ChannelsApp.getInstance().getAnalytics().logEvent("send_token_error", bundle);
    }

    @NonNull
    @Override
    public Result doWork() {
        sendTokenError("w doWork");
        ChannelsApp.getInstance().getAppComponent().inject(this);
        // getRunAttemptCount starts at 0, so runs 0, 1 and 2 try to send and the fourth run gives
        // up.
        if (getRunAttemptCount() >= 3) {
            sendTokenError("w 3 times");
            return Result.failure();
        }

        String token = getInputData().getString("LOCAL_TOKEN_ARG");
        if (TextUtils.isEmpty(token)) {
            return Result.failure();
        }

        // Any failure of the update call is logged twice, once as its message and once as the
        // whole exception, and then retried.
        try {
            authApi
                .updateFcmToken(new FirebaseTokenUpdateReq(token))
                .ignoreElement()
                .c();
        } catch (Exception e) {
            sendTokenError("w=" + e.getMessage());
            sendTokenError("w=" + e);
            return Result.retry();
        }

        // The token is stored only after the server call completed without error; commit writes
        // synchronously before success is returned.
        prefs.edit().putString("remote_fcm_token", token).commit();
        sendTokenError("w send success");

        return Result.success();
    }
}
