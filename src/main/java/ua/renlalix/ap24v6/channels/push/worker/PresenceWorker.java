/*
 * WorkManager task that reads a JSON string from its input data and sends a presence request for
 * its "ref" value. It uses the cache from ServiceLocator and blocks for the single result. Stale
 * requests and unreadable JSON fail, while an exception from sending yields a retry.
 */
package ua.renlalix.ap24v6.channels.push.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24v6.channels.push.PresenceRequestBean;
import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

public class PresenceWorker extends Worker {

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();

    public PresenceWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        logger.t("PresenceWorker").d("doWork");

        long time = getInputData().getLong("TASK_START_TIME", 0L);
        // This window is 50000 ms, much shorter than the five minutes the acknowledgement workers
        // allow. A missing start time reads as 0 and fails immediately.
        if (System.currentTimeMillis() - time > 50 * 1000) {
            logger.t("PresenceWorker").d("timeout, return Result.FAILURE");
            return Result.failure();
        }

        String json = getInputData().getString("JSON_DATA_KEY");
        String ref;

        try {
            // A malformed payload or a missing "ref" key throws JSONException, and the task then
            // ends without retry.
            ref = new JSONObject(json).getString("ref");
        } catch (JSONException e) {
            logger.t("ChannelsFirebaseMessagingService").e(e);
            return Result.failure();
        }

        try {
            // blockingGet waits for the response and discards it. Only the absence of an exception
            // counts as success.
            ServiceLocator.getCache().sendPresence(new PresenceRequestBean(ref)).blockingGet();

            logger.t("PresenceWorker").d("success");
        } catch (Exception e) {
            return Result.retry();
        }

        return Result.success();
    }
}
