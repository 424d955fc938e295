/*
 * Background job that acknowledges a call offer through the cache layer, using the CALL_UUID,
 * COMPANY_ID and CHANNEL_ID input values. It fails for good once five minutes have passed since
 * TASK_START_TIME, or when any id is missing. It asks WorkManager to retry when the
 * acknowledgement throws.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

public class CallOfferAckWorker extends Worker {

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();

    public CallOfferAckWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public Result doWork() {
        long createTime = getInputData().getLong("TASK_START_TIME", 0L);
        // 5 * 60 * 1000 is 300000 ms. A missing start time defaults to 0, so the elapsed time is
        // huge and the job fails at once.
        if (System.currentTimeMillis() - createTime > 5 * 60 * 1000) {
            logger.t("CallOfferAckWorker").d("timeout, failure");
            return Result.failure();
        }

        String callUUID = getInputData().getString("CALL_UUID");
        String companyId = getInputData().getString("COMPANY_ID");
        String channelId = getInputData().getString("CHANNEL_ID");
        if (callUUID == null || companyId == null || channelId == null) {
            return Result.failure();
        }

        try {
            // Blocking is acceptable because doWork runs off the main thread, and blockingAwait
            // rethrows the Completable's error, which leads to a retry.
            ServiceLocator.getCache().acknowledgeCallOffer(new CallOfferDataBean(companyId, channelId, callUUID)).blockingAwait();
            logger.t("CallOfferAckWorker").d("success");
        } catch (Exception e) {
            return Result.retry();
        }

        return Result.success();
    }
}
