package ua.renlalix.ap24.beta.apcore.confirmservise;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;

import org.json.JSONObject;

import ua.renlalix.ap24.beta.apcore.Bus;
import ua.renlalix.ap24.beta.apcore.access.OperationExecutor;
import ua.renlalix.ap24.beta.apcore.confirmservise.events.ConfirmServiseEvent;
import ua.renlalix.ap24.beta.apcore.confirmservise.events.ServiseCancelEvent;
import ua.renlalix.ap24.beta.apcore.model.base.OperationModel;
import ua.renlalix.ap24.beta.utils.DebugLog;

/**
 * Asks the server for the state of a payment's confirmation every few seconds and posts each
 * answer on the {@link Bus} as a {@link ConfirmServiseEvent}, until the confirmation has ended or
 * the service is stopped; when the state cannot be read, a {@link ServiseCancelEvent} is posted.
 */
public class CSgetStatusServise extends Service {

    private static final String EXTRA_PAYMENT_ID = "paymentId";
    private static final String EXTRA_DATE = "date";
    private static final String EXTRA_NEW = "isNew";
    private static final long PERIOD_MS = 3000;

    private static volatile Thread poller;

    public static Intent createIntent(Context context, String paymentId, String date, boolean isNew) {
        Intent intent = new Intent(context, CSgetStatusServise.class);
        intent.putExtra(EXTRA_PAYMENT_ID, paymentId);
        intent.putExtra(EXTRA_DATE, date);
        intent.putExtra(EXTRA_NEW, isNew);
        return intent;
    }

    /** Stops the polling that is running. */
    public static void stop() {
        Thread running = poller;
        poller = null;
        if (running != null) running.interrupt();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stop();
        if (intent == null) return START_NOT_STICKY;
        final StatusRequest request = new StatusRequest(intent.getStringExtra(EXTRA_PAYMENT_ID),
                intent.getStringExtra(EXTRA_DATE), intent.getBooleanExtra(EXTRA_NEW, false));
        Thread thread = new Thread(() -> poll(request, startId));
        poller = thread;
        thread.start();
        return START_NOT_STICKY;
    }

    private void poll(StatusRequest request, int startId) {
        Thread self = Thread.currentThread();
        try {
            while (poller == self) {
                Thread.sleep(PERIOD_MS);
                if (poller != self) break;
                JSONObject answer = new JSONObject(OperationExecutor.send(request).blockingGet());
                Bus.getInstance().post(new ConfirmServiseEvent(answer));
                ConfirmService.ConfirmStatus status = answer.has("result")
                        ? ConfirmService.ConfirmStatus.asStatus(answer.optString("result"))
                        : ConfirmService.ConfirmStatus.processing;
                if (status != ConfirmService.ConfirmStatus.init && status != ConfirmService.ConfirmStatus.processing) break;
            }
        } catch (InterruptedException e) {
            return;
        } catch (Exception e) {
            DebugLog.logException(e);
            if (poller == self) Bus.getInstance().post(new ServiseCancelEvent(e.getMessage()));
        }
        if (poller == self) poller = null;
        stopSelf(startId);
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The state of the confirmation of a payment ("confirm_status"). */
    static class StatusRequest extends OperationModel {
        private final String paymentId;
        private final String date;
        private final boolean isNew;

        StatusRequest(String paymentId, String date, boolean isNew) {
            super("confirm_status");
            this.paymentId = paymentId;
            this.date = date;
            this.isNew = isNew;
        }

        @Override
        public HashMap<String, String> getPostParams() {
            HashMap<String, String> params = new HashMap<>();
            params.put("ref", paymentId);
            if (date != null && !date.isEmpty()) params.put("timestamp", date);
            params.put("new", String.valueOf(isNew));
            return params;
        }
    }
}
