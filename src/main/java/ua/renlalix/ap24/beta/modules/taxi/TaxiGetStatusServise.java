/*
 * Polls the status of one taxi order in the background and posts each answer on the Bus as an
 * OrderStatusEvent. Each start command spins up a thread that runs a taxi_weborders_status
 * request. After each answer the service posts the data, waits, then either stops or runs the same
 * operation again through retryRequest. Polling goes on while a CallingTaxiFragment subscriber
 * exists. It ends on a request error, on a failure while handling an answer, when two retry
 * attempts in a row find no subscriber, or once a close reason has appeared and at least 30
 * retries are done.
 */
package ua.renlalix.ap24.beta.modules.taxi;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import ua.renlalix.ap24.beta.AppContext;
import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.access.ApiOperation;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.modules.taxi.events.OrderStatusEvent;
import ua.renlalix.ap24.beta.modules.taxi.requests.TaxiWebOrderRequest;
import ua.renlalix.ap24.beta.utils.DebugLog;

public class TaxiGetStatusServise extends Service {

    /**
     * Scans the running services for this class name; CallingTaxiFragment uses it to skip starting
     * again while polling runs.
     */
    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (TaxiGetStatusServise.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras come from CallingTaxiFragment.startStatusService.
        final String orderUid = intent.getStringExtra("uid");
        final String city = intent.getStringExtra("city");
        final boolean fromArchive = intent.getBooleanExtra("fromArch", false);
        // Every start command starts a new thread, each with its own retryCount.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiOperation waitApiOperation = new ApiOperation<TaxiWebOrderRequest>(new TaxiWebOrderRequest("taxi_weborders_status", orderUid, city, null, null, fromArchive)) {
                        // Lives in the operation object, which retryRequest runs again each time,
                        // so it counts retries for this start command only.
                        volatile int retryCount = 0;

                        @Override
                        public void onPostOperation(TaxiWebOrderRequest request, boolean islocalResource) {
                            // The answer comes on the main thread; the waits between the polls run on the
                            // service's own thread.
                            new Thread(() -> {
                            try {
                                JSONObject data = null;
                                try {
                                    data = new JSONObject(request.getResponce()).getJSONObject("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // If parsing failed, data is null and this call throws; the catch
                                // below then stops the service.
                                int close_reason = data.optInt("close_reason", -1);
                                Bus.getInstance().post(new OrderStatusEvent(data, close_reason));

                                Thread.sleep(1000);
                                DebugLog.log("count=" + retryCount);
                                // A close reason alone does not stop polling. Example: a reason
                                // seen at retry 5 keeps the loop going, about 6 seconds a cycle
                                // plus request time, until retry 30.
                                if (data.optInt("close_reason", -1) != -1 && retryCount >= 30) {
                                    DebugLog.log("stopSelf else=");
                                    TaxiGetStatusServise.this.stopSelf();
                                } else if (!retryRequest()) {
                                    Thread.sleep(2000);
                                    if (!retryRequest()) {
                                        TaxiGetStatusServise.this.stopSelf();
                                        DebugLog.log("stopSelf 2repeat");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                TaxiGetStatusServise.this.stopSelf();
                            }
                            }).start();
                        }

                        // Repeats the request while the calling screen is still subscribed
                        public boolean retryRequest() throws InterruptedException {
                            // Re-executes this same operation after 5 seconds, so its answer comes
                            // back to onPostOperation and the loop continues.
                            if (Bus.getInstance().hasSubscriber(CallingTaxiFragment.class.getSimpleName())) {
                                Thread.sleep(5000);
                                OperationExecutor operationExecutor = new OperationExecutor(this, AppContext.getContext());
                                operationExecutor.execute(false);
                                retryCount++;
                                return true;
                            }
                            return false;
                        }

                        @Override
                        public boolean onResponceError(int errorCode, String errorMsg, TaxiWebOrderRequest taxiWebOrderRequest) {
                            // Any error response ends polling, then the base handling runs.
                            TaxiGetStatusServise.this.stopSelf();
                            return super.onResponceError(errorCode, errorMsg, taxiWebOrderRequest);
                        }
                    };
                    OperationExecutor statusOperationExecutor = new OperationExecutor(waitApiOperation, TaxiGetStatusServise.this.getApplicationContext());
                    statusOperationExecutor.execute(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        // START_NOT_STICKY: the system does not recreate the service after killing it, so polling
        // resumes only when the fragment starts it again.
        return START_NOT_STICKY;
    }
}
