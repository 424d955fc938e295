/*
 * Keeps the taxi trip archive fresh while ArchiveTaxiFragment is open. Each start command spins up
 * a thread that fetches the trips for a number of weeks, and every answer is posted as a
 * TaxiHistoryEvent. While any trip has status "p" and no car info, the same request is repeated
 * about every 5 seconds through retryRequest, up to 120 retries. Polling stops when no trip needs
 * it, when two retry attempts in a row find no subscriber, on a request error, or on an exception
 * while handling an answer.
 */
package ua.renlalix.ap24.beta.modules.taxi;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.List;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.archive.subarchives.ArchiveTaxiFragment;
import ua.renlalix.ap24.beta.modules.taxi.events.TaxiHistoryEvent;
import ua.renlalix.ap24.beta.modules.taxi.model.TaxiHistoryModel;
import ua.renlalix.ap24.beta.modules.taxi.requests.TaxiHistoryRequest;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class TaxiUpdateArchiveServise extends Service {

    /**
     * Held by the service instance, not the request, and never reset, so the 120-retry limit
     * counts across all start commands for the life of the service.
     */
    int retryCount = 0;

    /**
     * Looks for this class name among the running services.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (TaxiUpdateArchiveServise.class.getName().equals(service.service.getClassName())) {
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
        // Defaults to 1 week when the extra is missing; it is sent to the server as a string.
        final int weeksCount = intent.getIntExtra("weeks_count", 1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiOperation waitApiOperation = new ApiOperation<TaxiHistoryRequest>(new TaxiHistoryRequest("arhive", "" + weeksCount, "taxi")) {
                        @Override
                        public void onPostOperation(TaxiHistoryRequest request, boolean isFirstTime) {
                            try {
                                List<TaxiHistoryModel> data = request.getTrips();
                                boolean needUpdate = false;
                                for (TaxiHistoryModel taxiHistory : data) {
                                    // A pending trip ("p") that has no car info yet is what makes
                                    // another fetch worthwhile.
                                    if ("p".equals(taxiHistory.getStatus()) && taxiHistory.getCarInfo() == null) {
                                        needUpdate = true;
                                        break;
                                    }
                                }
                                // Posted on every answer, whether or not another fetch follows, so
                                // the archive screen always shows the latest list.
                                Bus.getInstance().post(new TaxiHistoryEvent(data));

                                DebugLog.log("needUpdate=" + needUpdate);
                                DebugLog.log("count=" + retryCount);
                                // Example: with pending trips and retryCount at 120 the service
                                // stops anyway; at about 5 seconds a retry that is roughly ten
                                // minutes.
                                if (needUpdate && retryCount < 120) {
                                    // When no subscriber is found, it waits 2 seconds and checks
                                    // once more before stopping.
                                    if (!retryRequest()) {
                                        Thread.sleep(2000);
                                        if (!retryRequest()) {
                                            TaxiUpdateArchiveServise.this.stopSelf();
                                            DebugLog.log("stopSelf 2repeat");
                                        }
                                    }
                                } else {
                                    DebugLog.log("stopSelf else=");
                                    TaxiUpdateArchiveServise.this.stopSelf();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                DebugLog.log(e.getMessage());
                                TaxiUpdateArchiveServise.this.stopSelf();
                            }
                        }

                        // Repeats the request while the archive screen is still subscribed
                        public boolean retryRequest() throws InterruptedException {
                            // Re-executes the same operation after 5 seconds; its answer comes
                            // back to onPostOperation.
                            if (Bus.getInstance().hasSubscriber(ArchiveTaxiFragment.class.getSimpleName())) {
                                Thread.sleep(5000);
                                OperationExecutor operationExecutor = new OperationExecutor(this, AppContext.getContext());
                                operationExecutor.execute(false);
                                retryCount++;
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean onResponceError(int errorCode, String errorMsg, TaxiHistoryRequest taxiWebOrderRequest) {
                            // Any error response stops the service, then the base handling runs.
                            TaxiUpdateArchiveServise.this.stopSelf();
                            return super.onResponceError(errorCode, errorMsg, taxiWebOrderRequest);
                        }
                    };
                    OperationExecutor statusOperationExecutor = new OperationExecutor(waitApiOperation, TaxiUpdateArchiveServise.this.getApplicationContext());
                    statusOperationExecutor.execute(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.log(e.getMessage());
                }
            }
        }).start();
        // START_NOT_STICKY: the service is not recreated after being killed.
        return START_NOT_STICKY;
    }
}
