/*
 * WorkManager task that sends an ackPush acknowledgement for one message through the cache from
 * ServiceLocator and waits for it with blockingAwait. It reads a start time and three ids from its
 * input data. Stale or incomplete input fails for good, and an exception from the call asks for a
 * retry.
 */
package ua.renlalix.ap24v6.channels.push.worker;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ua.renlalix.ap24v6.channels.ack.AckMessageBean;
import ua.renlalix.ap24v6.repositories.ServiceLocator;

public class AskPushWorker extends Worker {
    public AskPushWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {

        // Requests older than five minutes are dropped
        long time = getInputData().getLong("TASK_START_TIME", 0L);
        // The limit is 300000 ms, measured from the same input on every retry, so retries end once
        // it has passed. A missing start time defaults to 0 and always fails.
        if (System.currentTimeMillis() - time > 5 * 60 * 1000)
            return Result.failure();

        String baseMsgId = getInputData().getString("BASE_MSG_ID");
        String companyId = getInputData().getString("COMPANY_ID");
        String channelId = getInputData().getString("CHANNEL_ID");

        if (baseMsgId == null || companyId == null || channelId == null)
            return Result.failure();

        try {
            ServiceLocator.getCache()
                    .ackPush(new AckMessageBean(baseMsgId, companyId, channelId))
                    .blockingAwait();
        } catch (Exception e) {
            return Result.retry();
        }

        return Result.success();
    }
}
