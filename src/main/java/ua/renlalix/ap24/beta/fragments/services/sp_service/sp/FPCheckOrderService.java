/*
 * Runs an order check as a started service. start packs the order into an intent, onStartCommand
 * reads it back and hands it to CheckOrderTask on a new thread, and the task ends through
 * finishWithOrder or finishWithError. Each finish posts its result on the shared Bus and then
 * stops the service, so screens learn the outcome only through Bus subscriptions. isRunning lets
 * callers avoid a second start.
 */
package ua.renlalix.ap24.beta.fragments.services.sp_service.sp;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import ua.renlalix.ap24.beta.apcore.Bus;

import ua.renlalix.ap24.beta.fragments.services.sp_service.events.AzsOrderErrorEvent;
import ua.renlalix.ap24.beta.fragments.services.sp_service.events.AzsOrderReadyEvent;
import ua.renlalix.ap24.beta.fragments.services.sp_service.models.AzsOrder;

public class FPCheckOrderService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each start spawns its own thread, and START_NOT_STICKY keeps the system from recreating the
     * service if it is killed mid-check.
     */
    @Override
    public int onStartCommand(Intent intent, int i, int id) {
        AzsOrder order = intent.getParcelableExtra("order");
        new Thread(new CheckOrderTask(this, order)).start();
        return START_NOT_STICKY;
    }

    public static void start(Context context, AzsOrder order) {
        Intent intent = new Intent(context, FPCheckOrderService.class);
        intent.putExtra("order", order);
        context.startService(intent);
    }

    /**
     * Compares full class names of running services, so it reports true from start until the
     * service has stopped.
     */
    public static boolean isRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo runningService : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (FPCheckOrderService.class.getName().equals(runningService.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void finishWithOrder(AzsOrder order) {
        Bus.getInstance().post(new AzsOrderReadyEvent(order));
        stopSelf();
    }

    /**
     * An error without a code is posted with code 0.
     */
    private void finishWithError(String error) {
        finishWithError(0, error);
    }

    /**
     * stopSelf with no start id stops the service even if a later start is still being handled.
     */
    private void finishWithError(int code, String error) {
        Bus.getInstance().post(new AzsOrderErrorEvent(code, error));
        stopSelf();
    }


    /**
     * The background check of one order. No order-check request stands in this build (the fuel
     * payment screens that started this service are not built), so the check ends at once with
     * an error for the order.
     */
    private static final class CheckOrderTask implements Runnable {
        /**
         * Kept so the static task can call the service's private finish methods.
         */
        private final FPCheckOrderService service;
        private final AzsOrder order;

        CheckOrderTask(FPCheckOrderService service, AzsOrder order) {
            this.service = service;
            this.order = order;
        }

        @Override
        public void run() {
            service.finishWithError(service.getString(ua.renlalix.ap24.R.string.error_during_the_operation));
        }
    }
}
