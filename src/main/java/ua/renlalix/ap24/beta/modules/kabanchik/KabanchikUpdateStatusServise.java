/*
 * Polls the server for one order's status in the background and broadcasts each result on the Bus
 * as a StatusUpdateEvent. The start intent supplies the order id under "task_id". A new thread
 * waits five seconds and then runs an OrderDetailsRequest. After each result is posted, and unless
 * the status is 2, 3 or 4, the same operation runs again after ten seconds for as long as the Bus
 * reports a subscriber under DetailsInfoArchiveFragment's simple name. Otherwise, or on a request
 * error, the service stops itself.
 */
package ua.renlalix.ap24.beta.modules.kabanchik;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONArray;

import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.kabanchik.event.StatusUpdateEvent;
import ua.renlalix.ap24.beta.modules.kabanchik.archive_kabanchik.DetailsInfoArchiveFragment;
import ua.renlalix.ap24.beta.modules.kabanchik.request.OrderDetailsRequest;
import ua.renlalix.ap24.beta.utils.DebugLog;
import ua.renlalix.ap24.beta.AppContext;

public class KabanchikUpdateStatusServise extends Service {
    /**
     * Counts the re-polls issued by retryIfArchiveVisible; its only use is the debug log.
     */
    int count = 0;

    /**
     * Scans the services that the ActivityManager reports as running and matches them by fully
     * qualified class name. The fragment calls this so that it starts the service only when none
     * is running.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (KabanchikUpdateStatusServise.class.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String taskId = intent.getStringExtra("task_id");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The five second wait delays the first request after start. It happens on the
                    // new thread, so onStartCommand returns at once.
                    Thread.sleep(5000L);
                    ApiOperation apiOperation = new ApiOperation<OrderDetailsRequest>(new OrderDetailsRequest(taskId)) {
                        @Override
                        public void onPostOperation(OrderDetailsRequest data, boolean fromCache) {
                            try {
                                int status = data.getStatus();
                                String exec_name = data.getExecutorName();
                                String phone = data.getExecutorPhone();
                                JSONArray actions = data.getActions();
                                String avatar = data.getExecutorPhoto();
                                // The event carries the order id so that subscribers can ignore
                                // updates for other orders.
                                Bus.getInstance().post(new StatusUpdateEvent(status, exec_name, phone, actions, taskId, avatar));
                                Thread.sleep(1000);
                                DebugLog.log("count=" + count);
                                // Statuses 2, 3 and 4 end polling at once. Any other status gets a
                                // retry check and, if no subscriber is found, a second check two
                                // seconds later before the service stops.
                                if (status != 2 && status != 3 && status != 4) {
                                    if (!retryIfArchiveVisible()) {
                                        Thread.sleep(2000);
                                        if (!retryIfArchiveVisible()) {
                                            stopSelf();
                                            DebugLog.log("stopSelf 2repeat");
                                        }
                                    }
                                } else {
                                    DebugLog.log("stopSelf else=");
                                    stopSelf();
                                }
                            } catch (Exception e) {

                            }

                        }

                        // Polls the status again while the archive details screen is still subscribed
                        public boolean retryIfArchiveVisible() throws InterruptedException {
                            if (Bus.getInstance().hasSubscriber(DetailsInfoArchiveFragment.class.getSimpleName())) {
                                Thread.sleep(10000L);
                                // Here this is the enclosing ApiOperation, so the same request is
                                // executed again and its onPostOperation runs again. The loop
                                // continues until a status of 2, 3 or 4 arrives or the subscriber
                                // is gone.
                                new OperationExecutor(this, AppContext.getContext()).execute(false);
                                count++;
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean onResponceError(int code, String error_msg, OrderDetailsRequest data) {
                            // A failed request ends polling, but the base handler's result is
                            // still returned.
                            stopSelf();
                            return super.onResponceError(code, error_msg, data);
                        }
                    };
                    new OperationExecutor(apiOperation, getApplicationContext()).execute(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
        // With START_NOT_STICKY the system does not recreate the service after killing it. Polling
        // then simply ends until the fragment starts the service again on a later resume.
        return START_NOT_STICKY;
    }
}
