/*
 * A started, unbound service that runs a StatusUpdateTask on a new thread for the task id given in
 * the "task_id" extra, with a static check for whether it is already running.
 */
package ua.renlalix.ap24.beta.fragments.kabanchik;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class KabanchikUpdateStatusServise extends Service{

    int status = 0;

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so the class-name match cannot miss
        // this one.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (KabanchikUpdateStatusServise.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service works only when started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String taskId = intent.getStringExtra("task_id");

        new Thread(new StatusUpdateTask(this, taskId)).start();

        // START_NOT_STICKY means the system won't recreate the service after killing it, so
        // updates resume only when something starts it again.
        return START_NOT_STICKY;
    }
}
