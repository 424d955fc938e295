package ua.renlalix.ap24v6.channels.dataparser.calloffer;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.o;
import androidx.work.p;
import androidx.work.r;

import ua.renlalix.ap24v6.repositories.ServiceLocator;
import ua.renlalix.core.logger.Logger;
import ua.renlalix.core.logger.LoggerFactory;

/**
 * Background job that acknowledges a call offer from stored identifiers.
 */
public class CallOfferAckWorker extends Worker {

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();

    public CallOfferAckWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final r h() {
        long createTime = b.b.b();
        // 5 * 60 * 1000 = 300000 ms; older work gives up without acknowledging.
        if (System.currentTimeMillis() - createTime > 5 * 60 * 1000) {
            logger.t("CallOfferAckWorker").d("timeout, failure");
            return new o();
        }

        String callUUID = b.b.c("CALL_UUID");
        String companyId = b.b.c("COMPANY_ID");
        String channelId = b.b.c("CHANNEL_ID");
        // Without all three identifiers no request can be built, so this ends like the timeout.
        if (callUUID == null || companyId == null || channelId == null) {
            return new o();
        }

        try {
            ServiceLocator.getCache().acknowledgeCallOffer(new CallOfferDataBean(companyId, channelId, callUUID)).a();
            logger.t("CallOfferAckWorker").d("success");
        } catch (Exception e) {
            // A thrown error returns a different result from the timeout and missing-id paths.
            return new p();
        }

        return r.a();
    }
}
