/*
 * Runs as a WorkManager job that sends a SIP call cancel, parsed with Gson from the
 * "SIP_CALL_CANCEL_DATA_KEY" input, through the cache's sendSipCallCancel. Network errors request
 * a retry, but only within a window measured in server time from the first attempt. Every success
 * or failure resets the shared start time.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.google.gson.Gson

import ua.renlalix.ap24v6.ServerTimeSync
import ua.renlalix.ap24v6.repositories.ServiceLocator
import ua.renlalix.core.logger.LoggerFactory

class SipCallCancelWorker (context: Context, workersParameters: WorkerParameters) :
    Worker(context, workersParameters) {

    companion object {
        var lastAttemptTime = 0L
    }

    override fun doWork(): Result {
        LoggerFactory.getInstance().i("SipCallCancelWorker doWork")

        // For example, a first run at T stores T, and a retry at T+20000 proceeds. At T+32000 the
        // difference exceeds 31000, so the time resets and the work fails.
        if (lastAttemptTime == 0L) {
            lastAttemptTime = ServerTimeSync.getServerTimeMillis()
        } else if (ServerTimeSync.getServerTimeMillis() - lastAttemptTime > 31000L) {
            lastAttemptTime = 0L
            return Result.failure()
        }

        // Missing or empty input makes Gson return null, which fails without retrying.
        val callOfferDataBean = Gson().fromJson(
            inputData.getString("SIP_CALL_CANCEL_DATA_KEY"),
            CallOfferDataBean::class.java
        ) ?: run {
            lastAttemptTime = 0L
            return Result.failure()
        }

        try {
            // blockingAwait blocks the worker thread; an error retries without resetting
            // lastAttemptTime, so the window keeps counting.
            ServiceLocator.getCache().sendSipCallCancel(callOfferDataBean).blockingAwait()
            LoggerFactory.getInstance().i("SipCallCancelWorker sendSipCallCancel")
        } catch (e: Exception) {
            LoggerFactory.getInstance().i("SipCallCancelWorker catch (e: Exception) $e")
            return Result.retry()
        }

        lastAttemptTime = 0L
        return Result.success()
    }

}
