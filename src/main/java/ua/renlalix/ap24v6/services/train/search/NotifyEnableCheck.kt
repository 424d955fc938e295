package ua.renlalix.ap24v6.services.train.search

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import ua.renlalix.ap24v6.services.permissions.RequiredPermissionsActivity
import ua.renlalix.core.base.CoreApplication

/**
 * After a service screen opens with notifications off, asks once per service for them: the
 * permissions screen opens (it goes on to its notification step, or closes when they are on).
 */
fun checkNotifyEnableAfterOpenServices(context: Context, serviceAlias: String) {
    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) return
    val preferences = CoreApplication.instance.sharedPreferences
    val askedKey = "notify_enable_asked_$serviceAlias"
    if (preferences.getBoolean(askedKey, false)) return
    preferences.edit().putBoolean(askedKey, true).apply()
    RequiredPermissionsActivity.start(context)
}
