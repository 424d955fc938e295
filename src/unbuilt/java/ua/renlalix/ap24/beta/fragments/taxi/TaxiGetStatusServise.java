/*
 * Polls the order status for one order on a background thread, started by a plain startService
 * intent. onStartCommand passes the uid, city and "fromArch" flag from the intent, together with
 * the service itself, to StatusPollingRunnable.
 */
package ua.renlalix.ap24.beta.fragments.taxi;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class TaxiGetStatusServise extends Service {
	int retryCount = 0;

	/**
	 * Scans the running services for this class name; CallingTaxiFragment uses the result to avoid
	 * starting a second poller.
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
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		String uid = intent.getStringExtra("uid");
		String city = intent.getStringExtra("city");
		boolean fromArchive = intent.getBooleanExtra("fromArch", false);
		// Each start command spawns a new polling thread.
		new Thread(new StatusPollingRunnable(this, uid, city, fromArchive)).start();
		return START_NOT_STICKY;
	}

}
