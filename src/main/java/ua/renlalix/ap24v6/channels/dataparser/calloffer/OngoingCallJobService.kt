/*
 * Runs as a JobService that posts an ongoing-call notification with a CallStyle hang-up action,
 * built from the intent and start time kept in its companion object. Callers must set
 * pendingCallIntent before the job runs. Without it, or without job parameters, onStartJob returns
 * false and posts nothing. The built notification is handed on together with the job parameters,
 * and onStopJob stops the service.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat

import com.google.android.gms.internal.mlkit_vision_common.W3

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.channels.notification.NotificationsReceiver

class OngoingCallJobService : JobService() {
    companion object {
        /**
         * Companion state is shared by every instance and read only when a job starts.
         */
        var pendingCallIntent: Intent? = null
        var jobInfo: JobInfo? = null
        /**
         * Stays -1 until set; only a positive value becomes the notification's when time, which
         * the chronometer counts from.
         */
        var whenMillis = -1L
    }

    override fun onStartJob(jobParameters: JobParameters?): Boolean {
        jobParameters?.let { params ->
            pendingCallIntent?.let { intent ->
                val notifTitleResId = params.extras.getInt("EXTRA_NOTIF_TITLE_RES", -1)
                val title =
                    if (notifTitleResId != -1) W3.a()
                        .getString(notifTitleResId) else W3.a()
                        .getString(R.string.ongoing_voip_call_title)
                val notification = CallOfferNotifications.buildOngoingCallNotification(intent, intent, null, null)

                val hangupAction = Intent(W3.a(), NotificationsReceiver::class.java)

                hangupAction.setAction(
                    CallOfferConstants.actionHangoutOngoingCall
                )
                hangupAction.setPackage(W3.a().packageName)
                notification.setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                // Request code 0 with FLAG_UPDATE_CURRENT means every build reuses one broadcast
                // PendingIntent for the hang-up action.
                val hangupIntent = PendingIntent.getBroadcast(
                    W3.a(),
                    0,
                    hangupAction,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE or
                        PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT
                )
                val caller = Person.Builder().setName(title)
                    .setIcon(
                        IconCompat.createWithResource(
                            W3.a(),
                            R.drawable.ic_privat_call
                        )
                    )
                    .build()

                notification.setStyle(
                    NotificationCompat.CallStyle.forOngoingCall(
                        caller,
                        hangupIntent
                    )
                )
                notification.setUsesChronometer(true)
                notification.setShowWhen(true)

                if (whenMillis > 0L) {
                    notification.setWhen(whenMillis)
                }

                io.flutter.plugin.editing.a.c(
                    this, params, notification.build()
                )
                // True tells JobScheduler the work is still running.
                return true
            }
        }
        return false
    }

    override fun onStopJob(jobParameters: JobParameters?): Boolean {
        stopSelf()
        // False means the job is not rescheduled after a stop.
        return false
    }

}
