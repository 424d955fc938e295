/*
 * Builds and manages the notifications for VoIP calls, with a process-wide singleton holding the
 * shared call state. showIncomingCallNotification sets up the ringing channel and posts a
 * full-screen notification with accept and decline actions. If the system would suppress it, that
 * method sends the rejection intents itself at once. startOngoingCallNotification shows the
 * ongoing-call indicator either through a scheduled job or through a service, and
 * stopOngoingCallNotification undoes whichever of the two the same check chose. resetCallState
 * clears the shared fields and stops that indicator before telling the listener the call has
 * ended.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Build
import android.os.PersistableBundle
import android.os.PowerManager

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.google.android.gms.internal.mlkit_vision_common.W3

import org.json.JSONException
import org.json.JSONObject

import ua.renlalix.ap24.R
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.isAndroid14
import ua.renlalix.core.utils.isAndroid8
import ua.renlalix.core.utils.isAndroidS
import ua.renlalix.core.utils.isMarshmallow
import ua.renlalix.pbthemes.ThemeUtilsPb

object CallOfferNotifications {
    @JvmStatic
    var callActive = false
    @JvmStatic
    var returnToCallIntent: Intent? = null
    @JvmStatic
    var callListener: CallEventListener? = null
    @JvmStatic
    val logger: Logger = LoggerFactory.getInstance()

    /**
     * The fields are cleared before onCallEnded runs, so the listener already sees no active call
     * and no return intent.
     */
    @JvmStatic
    fun resetCallState() {
        OngoingCallJobService.whenMillis = -1L
        callActive = false
        returnToCallIntent = null
        stopOngoingCallNotification()
        callListener?.onCallEnded()
    }

    /**
     * Returns the builder without building it, so callers can still change it; a null title or
     * text leaves that field unset.
     */
    @JvmStatic
    fun buildOngoingCallNotification(
            returnToCallIntent: Intent, repeatIntent: Intent,
            @StringRes title: Int?, @StringRes text: Int?
    ): NotificationCompat.Builder {
        val isOreoOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        // Creating a channel whose id already exists does not reset settings the user has changed,
        // such as sound or importance, so this can run on every call.
        if (isOreoOrAbove) {
            val notificationManager = NotificationManagerCompat.from(W3.a())
            val channel = NotificationChannel(
                    "P24_CALL_OFFER_CHAT_ID_ONGOING",
                    W3.a().getString(R.string.calls_voip_ongoing_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.description = W3.a().getString(R.string.calls_voip_ongoing_notification_channel_description)
            channel.enableLights(false)
            channel.enableVibration(false)
            // A null sound makes the ongoing channel silent; the attributes only label its usage.
            channel.setSound(null, AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build())
            notificationManager.createNotificationChannel(channel)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means an existing activity PendingIntent with an
        // equal intent is reused and gets its extras replaced by these.
        val returnToCallPending = PendingIntent.getActivity(
                W3.a(),
                0,
                returnToCallIntent,
                if (isAndroidS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Used below as the delete intent, so dismissing the notification starts repeatIntent as a
        // service.
        val stopCallPending = PendingIntent.getService(
                W3.a().applicationContext,
                0,
                repeatIntent,
                if (isAndroidS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = NotificationCompat.Builder(W3.a(), "P24_CALL_OFFER_CHAT_ID_ONGOING")
        // getResourceId falls back to 0 when the theme lacks the attribute; the typed array must
        // be recycled once it has been read, as the next lines do.
        val iconAttrs = W3.a().theme.obtainStyledAttributes(intArrayOf(R.attr.channels_notification_icon_attr))
        notification.setSmallIcon(iconAttrs.getResourceId(0, 0))
        iconAttrs.recycle()
        notification.setPriority(NotificationCompat.PRIORITY_MAX)
        notification.setCategory(Notification.CATEGORY_CALL)
        notification.setShowWhen(false)
        notification.setAutoCancel(true)
        notification.setColorized(true)
        notification.setDeleteIntent(stopCallPending)
        notification.setColor(W3.a().getColor(R.color.pb_splash_screen_background_color))
        notification.setTicker(null)
        notification.setContentIntent(returnToCallPending)
        // Ongoing makes the notification hard to swipe away on most versions, so the content and
        // delete intents are the usual ways out.
        notification.setOngoing(true)
        notification.setAutoCancel(true)
        if (title != null) {
            notification.setContentTitle(W3.a().getString(title))
        }
        if (text != null) {
            notification.setContentText(W3.a().getString(text))
        }
        return notification
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun showIncomingCallNotification(
            data: JSONObject, critical: CallOfferDataBean?, dataOfAndroid: IncomingSipCallData?,
            timeOutMillis: Long,
            @StringRes text1ResId: Int?,
    ) {
        val isOreoOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        if (isOreoOrAbove) {
            val notificationManager = NotificationManagerCompat.from(W3.a())
            // Runs only while the current channel is missing. Each legacy id that still exists is
            // deleted, then the current channel is created once, because a channel's sound and
            // vibration cannot be changed after creation.
            if (notificationManager.getNotificationChannel("P24_CALL_OFFER_CHAT_ID_1") == null) {
                // Delete old channels for incoming call.
                for (channelId in CallOfferConstants.chatIdList) {
                    if (notificationManager.getNotificationChannel(channelId) != null) {
                        notificationManager.deleteNotificationChannel(channelId)
                    }
                }
                val channel = NotificationChannel(
                        "P24_CALL_OFFER_CHAT_ID_1",
                        CallOfferIntents.getResourceString(R.string.calls_voip_notification_channel_name),
                        NotificationManager.IMPORTANCE_HIGH,
                )
                channel.description = CallOfferIntents.getResourceString(R.string.calls_voip_notification_channel_description)
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.lightColor = ThemeUtilsPb.getColorByAttr(W3.a(), R.attr.pb_successColor_attr)
                channel.setShowBadge(true)
                // Public visibility shows the full call notification on the lock screen.
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                channel.vibrationPattern = CallOfferConstants.vibrationPattern
                channel.setSound(
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                        AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                .build(),
                )
                notificationManager.createNotificationChannel(channel)
            }
        }
        // Handle action canceling notification.
        val notificationDeleteIntent = CallOfferIntents.createPendingIntent(critical, dataOfAndroid)
        // Handle action canceling notification after timeout.
        if (!isAndroid8()) {
            with(W3.a().getSystemService(Context.ALARM_SERVICE) as AlarmManager) {
                if (isMarshmallow()) {
                    setExactAndAllowWhileIdle(AlarmManager.RTC,
                            System.currentTimeMillis() + timeOutMillis, notificationDeleteIntent)
                } else {
                    setExact(AlarmManager.RTC,
                            System.currentTimeMillis() + timeOutMillis, notificationDeleteIntent)
                }
            }
        }
        // The toString round trip copies data, so adding clientPayload.callAccepted = true leaves
        // the caller's object unchanged; on failure null goes to buildCallIntent.
        val acceptedCallData: JSONObject? = try {
            JSONObject(data.toString()).put(
                    "clientPayload",
                    JSONObject().put("callAccepted", true),
            )
        } catch (e: Exception) {
            null // Ignore on exception.
        }
        val canUseFullScreenIntent = NotificationManagerCompat.from(W3.a()).canUseFullScreenIntent()
        // The accept action is marked as already accepted only when full-screen intents are
        // allowed and the device is locked.
        val acceptCallIntent = CallOfferIntents.buildCallIntent(
                acceptedCallData, dataOfAndroid,
                callAccepted = canUseFullScreenIntent && CallOfferIntents.isDeviceLocked()
        )
        // Handle notification click (open call).
        val notificationContentIntent = PendingIntent.getActivity(
                W3.a(),
                0,
                CallOfferIntents.buildCallIntent(data, dataOfAndroid, callAccepted = true),
                if (isAndroidS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(W3.a(), "P24_CALL_OFFER_CHAT_ID_1")
        val iconAttrs = W3.a().theme.obtainStyledAttributes(intArrayOf(R.attr.channels_notification_icon_attr))
        notification.setSmallIcon(iconAttrs.getResourceId(0, 0))
        iconAttrs.recycle()
        // The large icon comes from another module's R class.
        notification.setLargeIcon(BitmapFactory.decodeResource(W3.a().getResources(), dynamic.components.R.drawable.phone))
        notification.setContentTitle(CallOfferIntents.getResourceString(R.string.incoming_voip_call_title))
        notification.setPriority(NotificationCompat.PRIORITY_MAX)
        notification.setCategory(Notification.CATEGORY_CALL)
        notification.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notification.setVibrate(CallOfferConstants.vibrationPattern)
        // On API 26 and later the system removes the notification after timeOutMillis, in step
        // with the alarm used on older versions.
        notification.setTimeoutAfter(timeOutMillis)
        notification.setShowWhen(false)
        notification.setAutoCancel(true)
        notification.setOngoing(true)
        notification.setDeleteIntent(notificationDeleteIntent)
        notification.setContentIntent(notificationContentIntent)
        // With the high-priority flag the system may launch the call screen directly instead of
        // showing a heads-up, for example when the device is locked.
        notification.setFullScreenIntent(notificationContentIntent, true)
        notification.addAction(0, CallOfferIntents.getResourceString(R.string.decline_voip_call), notificationDeleteIntent)
        notification.addAction(0, CallOfferIntents.getResourceString(R.string.accept_voip_call),
                PendingIntent.getActivity(
                        W3.a(),
                        0,
                        acceptCallIntent,
                        if (isAndroidS()) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT))
        if (critical != null) {
            notification.setContentText(CallOfferIntents.getResourceString(R.string.incoming_voip_call_description))
        }
        // Set after the critical description, so a given text1ResId replaces it.
        if (text1ResId != null) {
            notification.setContentText(CallOfferIntents.getResourceString(text1ResId))
        }
        if (!isAndroid8()) { // Since API 26 audio/video params are inside a notification channel.
            // Only before channels exist; from API 26 the channel's sound and lights apply and
            // these calls are ignored.
            notification.setSound(RingtoneManager.getActualDefaultRingtoneUri(W3.a().applicationContext, RingtoneManager.TYPE_RINGTONE), AudioManager.STREAM_RING)
            notification.setLights(ThemeUtilsPb.getColorByAttr(W3.a(), R.attr.pb_successColor_attr), 1000, 1000)
        }
        val powerManager = W3.a().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The screen wake lock turns the display on when it is off, and ON_AFTER_RELEASE keeps it
        // lit briefly afterwards. Both locks release themselves after timeOutMillis, so no release
        // call is needed.
        if (!powerManager.isInteractive) {
            val screenFlags = (PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP
                    or PowerManager.ON_AFTER_RELEASE)
            val wakeLock: PowerManager.WakeLock = powerManager.newWakeLock(screenFlags, "privat24:incoming_call")
            wakeLock.acquire(timeOutMillis)
            val cpuWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "privat24:incoming_call")
            cpuWakeLock.acquire(timeOutMillis)
        }
        val notificationBuilt = notification.build()
        // API 30 and later get FLAG_INSISTENT, which repeats the sound until the notification is
        // opened or cancelled.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            notificationBuilt.flags = Notification.FLAG_INSISTENT
        } else {
            notificationBuilt.flags = Notification.FLAG_ONGOING_EVENT
        }
        // The tag and id together identify the notification; posting again with the same pair
        // replaces it.
        NotificationManagerCompat.from(W3.a()).notify("CALL_OFFER_NOTIFICATION_TAG_1", 100501, notificationBuilt)
        // Check why notification is not shown.
        val filterReason = when {
            !NotificationManagerCompat.from(CoreApplication.getInstance()).areNotificationsEnabled() -> {
                FilterReason.BLOCKED_NOTIFICATIONS
            }
            isOreoOrAbove -> {
                val notificationManager = CoreApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val compatManager = NotificationManagerCompat.from(CoreApplication.getInstance())
                when (val interruptionFilter = notificationManager.currentInterruptionFilter) {
                    // ALARMS and NONE let no call notification through, whatever the channel
                    // settings.
                    NotificationManager.INTERRUPTION_FILTER_ALARMS, NotificationManager.INTERRUPTION_FILTER_NONE -> { // DND enabled.
                        FilterReason.DO_NOT_DISTURB
                    }
                    else -> {
                        val channelId = "P24_CALL_OFFER_CHAT_ID_1"
                        val channel = compatManager.getNotificationChannel(channelId)
                        when {
                            channel == null -> {
                                FilterReason.NOTIFICATION_CHANNEL_NOT_EXIST
                            }
                            // In priority mode only a channel allowed to bypass DND gets through.
                            interruptionFilter == NotificationManager.INTERRUPTION_FILTER_PRIORITY
                                    && !channel.canBypassDnd() -> { // Priority mode but can't bypass DND.
                                FilterReason.DO_NOT_DISTURB
                            }
                            channel.importance == NotificationManagerCompat.IMPORTANCE_NONE -> { // Disabled from settings.
                                FilterReason.DISABLED_ANDROID_CHANNEL
                            }
                            else -> { // If we get here notification was probably shown.
                                // A null reason means nothing was found that would hide the
                                // notification.
                                null
                            }
                        }
                    }
                }
            }
            else -> {
                null
            }
        }
        // Check if notification was shown and if not - handle status.
        if (filterReason != null) {
            if (critical != null) {
                // Set before critical is passed to createPendingIntent.
                critical.cancelReason = filterReason.value
                try {
                    val deviceRejectedIntent = CallOfferIntents.createPendingIntent(critical)
                    // send throws CanceledException if the PendingIntent was cancelled; it is
                    // logged, and the dataOfAndroid branch still runs.
                    deviceRejectedIntent.send()
                } catch (e: PendingIntent.CanceledException) {
                    logger.e(e)
                }
            }
            if (dataOfAndroid != null) {
                try {
                    CallOfferIntents.createPendingIntent(null, dataOfAndroid).send()
                } catch (e: PendingIntent.CanceledException) {
                    logger.e(e)
                }
            }
            val alarmManager = W3.a().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // This removes any pending alarm whose PendingIntent matches createPendingIntent().
            alarmManager.cancel(CallOfferIntents.createPendingIntent())
        }
    }

    /**
     * The same isAndroid14 check picks the path here and in stopOngoingCallNotification, so each
     * stop undoes the matching start.
     */
    @JvmStatic
    fun startOngoingCallNotification(
            returnToCallIntent: Intent,
            @StringRes title: Int?
    ) {
        @StringRes val text = R.string.ongoing_voip_call_description
        if (isAndroid14()) { // Start job.
            val context = W3.a()
            val existingNotifications = NotificationManagerCompat.from(context).activeNotifications
            val notificationComponent = ComponentName(context, OngoingCallJobService::class.java)
            // activeNotifications lists only this app's notifications; the id is the one
            // stopOngoingCallNotification cancels, so repeated calls while it is shown schedule
            // nothing new.
            val isNotificationAlreadyShown = existingNotifications.any { it.id == 91844687 }
            if (!isNotificationAlreadyShown) {
                // Kept in OngoingCallJobService's static fields before scheduling, because the
                // bundle below carries only the title.
                OngoingCallJobService.pendingCallIntent = returnToCallIntent
                val extras = PersistableBundle()
                // On this path title must be non-null; the service path passes it on as given.
                extras.putInt("EXTRA_NOTIF_TITLE_RES", title!!)

                // Persisted flag means that job will be restored after device reboot if not finished at the moment of reboot.
                // Network type indicates that job for sure won't run if there is no connection. It will be run later
                // when internet appears if not finished at the moment when connection drops.
                OngoingCallJobService.jobInfo = JobInfo.Builder(9124728, notificationComponent).apply {
                    setUserInitiated(true)
                    setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    setExtras(extras)
                    setPersisted(true)
                }.build()
                val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                jobScheduler.schedule(OngoingCallJobService.jobInfo!!)
            }
        } else {
            val context = W3.a()
            // On the service path the intent carries the return intent, title and content resource
            // ids, with stop-self set to false.
            context.startService(Intent(W3.a(), OngoingCallService::class.java).apply {
                putExtra("EXTRA_RETURN_TO_CALL_INTENT", returnToCallIntent)
                putExtra("EXTRA_NOTIF_TITLE_RES", title)
                putExtra("EXTRA_NOTIF_CONTENT_RES", text)
                putExtra("EXTRA_NOTIF_STOP_SELF", false)
            })
        }
    }

    @JvmStatic
    fun stopOngoingCallNotification() {
        if (isAndroid14()) {
            val context = W3.a()
            val jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler.cancel(9124728)
            val notificationManager = NotificationManagerCompat.from(W3.a())
            // Removes only a notification posted with exactly this tag and id.
            notificationManager.cancel("P24_CALL_OFFER_CHAT_ID_ONGOING", 91844687)
        } else {
            // Stopping a service that is not running does nothing.
            W3.a().stopService(Intent(W3.a(), OngoingCallService::class.java))
        }
    }
}
