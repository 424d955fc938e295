/*
 * Deferred retry of a presence check. It reads ref from the stored JSON payload and posts it to
 * the presence API, blocking until the call finishes. Attempts stop with failure once 50 s have
 * passed since the request was enqueued.
 */
package ua.renlalix.channels.fcm.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import lib.channels.core.ChannelsApp;
import lib.channels.core.logging.ServiceNavigator;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.channels.fcm.ChannelsFirebaseMessagingService;
import ua.renlalix.channels.network.presence.PresenceApi;
import ua.renlalix.channels.network.presence.PresenceRequestBean;

public class PresenceWorker extends Worker {

    PresenceApi presenceApi;
    ServiceNavigator logger;

    public PresenceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ChannelsApp.getInstance().getAppComponent().inject(this);
        logger.tag(PresenceWorker.class.getSimpleName()).info("doWork");

        // A missing start time defaults to 0 and fails at once. A run 30000 ms after enqueue
        // proceeds, while one at 60000 ms exceeds 50000 and fails.
        long time = getInputData().getLong("TASK_START_TIME", 0L);
        if (System.currentTimeMillis() - time > 50000L) {
            logger.tag(PresenceWorker.class.getSimpleName()).info("timeout, return Result.FAILURE");
            return Result.failure();
        }

        String ref;
        // Malformed JSON or a missing ref won't change on a later attempt, so the task fails
        // instead of retrying.
        try {
            JSONObject jsonObject = new JSONObject(getInputData().getString("JSON_DATA_KEY"));
            ref = jsonObject.getString("ref");
        } catch (JSONException e) {
            logger.tag(ChannelsFirebaseMessagingService.class.getSimpleName()).error(e);
            return Result.failure();
        }

        try {
            // blockingGet waits on the worker thread, and any error it throws returns retry.
            presenceApi.checkPresence(new PresenceRequestBean(ref)).blockingGet();
            logger.tag(PresenceWorker.class.getSimpleName()).info("success");
        } catch (Exception e) {
            return Result.retry();
        }

        return Result.success();
    }
}
