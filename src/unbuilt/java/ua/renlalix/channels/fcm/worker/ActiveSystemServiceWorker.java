/*
 * WorkManager task that triggers activation of the active system and succeeds when
 * observeActivation yields true; otherwise it asks for a retry. Dependencies are injected at the
 * start of doWork from the application component, because WorkManager builds the worker through
 * this constructor alone.
 */
package ua.renlalix.channels.fcm.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import lib.channels.core.ChannelsApp;
import lib.channels.core.logging.ServiceNavigator;

import ua.renlalix.channels.activesystem.ActiveSystemService;

public class ActiveSystemServiceWorker extends Worker {

    ActiveSystemService activeSystemService;
    ServiceNavigator logger;

    public ActiveSystemServiceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Injection must come before the first use of logger and activeSystemService below.
        ChannelsApp.getInstance().getAppComponent().inject(this);
        logger.tag(ActiveSystemServiceWorker.class.getSimpleName()).info("doWork");

        activeSystemService.activate();

        boolean result = activeSystemService.observeActivation().a();
        logger.tag(ActiveSystemServiceWorker.class.getSimpleName()).info("result is: " + result);

        return result ? Result.success() : Result.retry();
    }
}
