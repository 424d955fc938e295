// Stand-in for an obfuscated helper class of the Flutter engine (io.flutter.plugin.editing.a), which is not
// served: c() shows a job's notification for as long as the job runs (API 34), under the job's id.
package io.flutter.plugin.editing;

import android.app.Notification;
import android.app.job.JobParameters;
import android.app.job.JobService;

public final class a {
    private a() {
    }

    public static void c(JobService service, JobParameters params, Notification notification) {
        service.setNotification(params, params.getJobId(), notification, JobService.JOB_END_NOTIFICATION_POLICY_REMOVE);
    }
}
