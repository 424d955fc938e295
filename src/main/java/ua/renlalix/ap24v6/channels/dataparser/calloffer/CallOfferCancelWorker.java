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
 * Background job that cancels a call offer from stored identifiers.
 */
public class CallOfferCancelWorker extends Worker {

    public final Logger logger = LoggerFactory.INSTANCE.getInstance();

    public CallOfferCancelWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public final r h() {
        long createTime = b.b.b();
        // 300000 ms, five minutes; past that the cancel is not sent at all.
        if (System.currentTimeMillis() - createTime > 5 * 60 * 1000) {
            logger.t("CallOfferCancelWorker").d("timeout, failure");
            return new o();
        }

        String callUUID = b.b.c("CALL_UUID");
        String companyId = b.b.c("COMPANY_ID");
        String channelId = b.b.c("CHANNEL_ID");
        // Every identifier is required to build the request, so any null ends the work here.
        if (callUUID == null || companyId == null || channelId == null) {
            return new o();
        }

        try {
            ServiceLocator.getCache().cancelCallOffer(new CallOfferDataBean(companyId, channelId, callUUID)).a();
            logger.t("CallOfferCancelWorker").d("success");
        } catch (Exception e) {
            // An error from the cancel call returns a result distinct from the timeout path.
            return new p();
        }

        return r.a();
    }
}
