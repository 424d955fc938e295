/*
 * Deferred retry of a message acknowledgement scheduled by ChannelsFirebaseMessagingService. It
 * resends the ack built from the input ids, then triggers activation of the active system, whose
 * result is only logged.
 */
package ua.renlalix.channels.fcm.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import lib.channels.core.ChannelsApp;
import lib.channels.core.logging.ServiceNavigator;

import ua.renlalix.channels.activesystem.ActiveSystemService;
import ua.renlalix.channels.network.ack.AckMessageBean;
import ua.renlalix.channels.network.channels.ChannelsApi;

public class AskPushWorker extends Worker {

    ChannelsApi channelsApi;
    ServiceNavigator logger;
    ActiveSystemService activeSystemService;

    public AskPushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    private void verifyActiveSystem() {
        activeSystemService.activate();

        boolean result = activeSystemService.observeActivation().a();
        logger.tag(ActiveSystemServiceWorker.class.getSimpleName()).info("result is: " + result);
    }

    @NonNull
    @Override
    public Result doWork() {
        ChannelsApp.getInstance().getAppComponent().inject(this);
        // A missing start time defaults to 0, so the task fails at once. A task enqueued at T and
        // run at T plus 6 minutes gives 360000 ms, which exceeds 300000 ms, so it also fails.
        long time = getInputData().getLong("TASK_START_TIME", 0);
        if (System.currentTimeMillis() - time > 5 * 60 * 1000) {
            return Result.failure();
        }

        String baseMsgId = getInputData().getString("BASE_MSG_ID");
        String companyId = getInputData().getString("COMPANY_ID");
        String channelId = getInputData().getString("CHANNEL_ID");

        // Missing ids can't be fixed by retrying, so the task fails for good.
        if (baseMsgId == null || companyId == null || channelId == null) {
            return Result.failure();
        }

        // Any exception from the ack call asks for a retry, which the scheduler spaces with linear
        // backoff.
        try {
            channelsApi.sendAck(new AckMessageBean(baseMsgId, companyId, channelId)).c();
        } catch (Exception e) {
            return Result.retry();
        }

        verifyActiveSystem();

        return Result.success();
    }
}
