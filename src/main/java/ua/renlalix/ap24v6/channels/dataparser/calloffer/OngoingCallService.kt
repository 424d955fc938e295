/*
 * Runs as a foreground service that shows the ongoing-call notification built from the
 * "EXTRA_RETURN_TO_CALL_INTENT" extra. It can stop itself when the app task is removed, telling
 * the call listener. The stop-on-task-removal choice is read from the start intent and kept in a
 * companion field shared by all instances.
 */
package ua.renlalix.ap24v6.channels.dataparser.calloffer

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder

import ua.renlalix.core.logger.Logger
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.isAndroid13

class OngoingCallService : Service() {
    override fun onCreate() {
        logger.t("CALL_TAG_SERVICE").d("onCreate")
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the first start command builds the notification and enters the foreground; later
        // starts just return START_NOT_STICKY.
        if (startId <= 1) {
            logger.t("CALL_TAG_SERVICE").d("onStartCommand")
            // Resource ids default to -1, which is passed on as null so the builder uses its own
            // title and content.
            val notifTitleResId = intent?.getIntExtra("EXTRA_NOTIF_TITLE_RES", -1)
            val notifContentResId = intent?.getIntExtra("EXTRA_NOTIF_CONTENT_RES", -1)
            // Defaults to true when the extra or the intent is missing.
            stopOnTaskRemoved = intent?.getBooleanExtra("EXTRA_NOTIF_STOP_SELF", true) ?: true
            if (intent != null) {
                val notifIntent = intent
                    .getParcelableExtra<Intent>("EXTRA_RETURN_TO_CALL_INTENT")

                // Without a return-to-call intent the service never calls startForeground.
                notifIntent?.let {
                    val notification = CallOfferNotifications.buildOngoingCallNotification(
                        it, intent,
                        if (notifTitleResId == -1) null else notifTitleResId,
                        if (notifContentResId == -1) null else notifContentResId
                    ).build()

                    // Below Android 13 the flags are replaced with FLAG_NO_CLEAR so the user
                    // cannot swipe the notification away.
                    if (!isAndroid13()) {
                        notification.flags = Notification.FLAG_NO_CLEAR
                    }

                    startForeground(
                        100502,
                        notification
                    )
                }
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        logger.t("CALL_TAG_SERVICE").d("onDestroy")
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        logger.t("CALL_TAG_SERVICE").d("onTaskRemoved")
        // The listener is told only when the service actually stops itself.
        if (stopOnTaskRemoved) {
            stopSelf()
            CallOfferNotifications.callListener?.onTaskRemoved()
        }
        super.onTaskRemoved(rootIntent)
    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    companion object {
        private val logger: Logger = LoggerFactory.getInstance()

        var stopOnTaskRemoved: Boolean = true
    }
}
