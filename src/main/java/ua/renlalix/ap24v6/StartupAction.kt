/*
 * Runs one of two startup tasks as an RxJava Action, chosen by kind. Kind 0 posts a notification
 * warning about Frida and then sends a logout event to the Flutter engine. Any other kind builds
 * the Room database and stores it in AppDatabaseHolder.database. Neither task returns anything,
 * and their effects land in the system or in shared holders.
 */
package ua.renlalix.ap24v6

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.room.Room
import io.reactivex.functions.Action
import kotlin.random.Random
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.flutterbridge.P24FlutterEngine
import ua.renlalix.ap24v6.flutterbridge.events.HostEvent
import ua.renlalix.ap24v6.storage.database.AppDatabase
import ua.renlalix.ap24v6.storage.database.AppDatabaseHolder
import ua.renlalix.core.logger.LoggerFactory

class StartupAction(val app: App, val kind: Int) : Action {

    override fun run() {
        when (kind) {
            0 -> showFridaAlert()
            else -> initDatabase()
        }
    }

    // Shows a notification warning about a detected Frida instrumentation, then logs out
    fun showFridaAlert() {
        val context: Context = app
        val applicationContext = context.applicationContext
        val title = context.getString(R.string.app_name_p24)
        val message = context.getString(R.string.frida_alert_message)
        // A random id means repeated alerts each add a new notification rather than replacing the
        // last one.
        val notificationId = Random.nextInt()
        // Notification channels exist only from API 26, and below that the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            val channelName = context.getString(R.string.app_name_p24)
            androidx.webkit.internal.d.l()
            val channel: NotificationChannel = org.apache.tika.pipes.fetcher.fs.a.b(channelName)
            org.apache.tika.pipes.fetcher.fs.a.l(channel)
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // On API 26 and above, the notification shows only if a channel with id "info" has been
        // created.
        val builder = NotificationCompat.Builder(applicationContext, "info")
            .setSmallIcon(R.drawable.ic_privatbank)
            .setContentTitle(title)
            .setContentText(message)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
        // A SecurityException from notify is logged and swallowed, so the logout below still runs.
        try {
            NotificationManagerCompat.from(applicationContext).notify(notificationId, builder.build())
        } catch (e: SecurityException) {
            LoggerFactory.getInstance().e(e)
        }
        P24FlutterEngine.sendEvent(HostEvent.logout)
    }

    fun initDatabase() {
        // Room applies the ten listed migrations where they cover an upgrade. If no migration path
        // matches, fallbackToDestructiveMigration drops and recreates the tables, and stored data
        // is lost. migrationVersion1 is registered as a callback, not as a Migration.
        AppDatabaseHolder.database = Room.databaseBuilder(
            app, AppDatabase::class.java,
            "p24-database"
        )
            .addCallback(AppDatabaseHolder.migrationVersion1)
            .fallbackToDestructiveMigration()
            .addMigrations(
                AppDatabaseHolder.migrationVersion2, AppDatabaseHolder.migrationVersion3,
                AppDatabaseHolder.migrationVersion4, AppDatabaseHolder.migrationVersion5,
                AppDatabaseHolder.migrationVersion6, AppDatabaseHolder.migrationVersion7,
                AppDatabaseHolder.migrationVersion8, AppDatabaseHolder.migrationVersion9,
                AppDatabaseHolder.migrationVersion10, AppDatabaseHolder.migrationVersion11
            )
            .build()
    }
}
