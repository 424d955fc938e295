/*
 * Refreshes the taxi archive in the background. Each start command reads "weeks_count" from the
 * intent (default 1) and runs ArchiveUpdateRunnable with it on a new thread.
 */
package ua.renlalix.ap24.beta.fragments.taxi;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class TaxiUpdateArchiveServise extends Service {
	int retryCount = 0;

	/**
	 * Scans the running services for this class name.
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

		final int weeksCount = intent.getIntExtra("weeks_count", 1);
		new Thread(new ArchiveUpdateRunnable(this, weeksCount)).start();
		// The system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}

}
