/*
 * Handles the three buttons of RequiredPermissionsActivity and picks its behaviour from the click
 * type fixed at construction. Type DEFAULT_CODE records the dismissal time, marks the screen shown
 * and closes the activity. Type 1 handles notifications: when isTiramisu() holds it requests the
 * POST_NOTIFICATIONS runtime permission through the activity's controller, and otherwise it opens
 * the system notification settings for this package. Every other type marks the screen shown and
 * requests the activity's location permission list. It reads the activity's public
 * permissionController, binding and permissions, so clicks rely on onCreate having set them.
 */
package ua.renlalix.ap24v6.services.permissions

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View

import com.google.android.gms.internal.mlkit_vision_text_common.p0
import com.google.android.gms.measurement.internal.G0
import com.google.android.gms.tasks.q

import java.util.Date

import ua.renlalix.ap24.R
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.utils.isTiramisu
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.permissioncontroller.PermissionItem

/**
 * Any clickType other than DEFAULT_CODE and 1 falls to the location branch. The activity passes 2.
 */
class PermissionClickListener(private val activity: RequiredPermissionsActivity, private val clickType: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (clickType) {
            RequiredPermissionsActivity.DEFAULT_CODE -> {
                // Date().time gives epoch milliseconds. The value is saved before the flag is set
                // and the screen closes.
                AppSettings.pushPermissionScreenShowedDate = Date().time
                AppSettings.permissionScreenShown = true
                activity.finish()
            }
            1 -> {

                if (isTiramisu()) {
                    val permissionItem = PermissionItem(
                        Manifest.permission.POST_NOTIFICATIONS,
                        R.string.perm_activity_push_notifications
                    )
                    // If the controller is still null, the ?. call skips the request without any
                    // feedback.
                    activity.permissionController?.requestPermissions(
                        q(activity, 20), permissionItem
                    )
                } else {
                    val intent = Intent()
                    // Both branches set the same action. On older releases the package and uid are
                    // added under the literal keys "app_package" and "app_uid".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    } else {
                        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        intent.putExtra("app_package", activity.packageName)
                        intent.putExtra("app_uid", activity.applicationInfo.uid)
                    }
                    // startActivity throws ActivityNotFoundException when nothing handles the
                    // intent. Catching it keeps the click from crashing, and the root layout and a
                    // not-found message resource are passed to p0.a instead.
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        p0.a(
                            activity.binding.rootLayout,
                            Message.Res(R.string.notification_settings_not_found)
                        )
                    }
                }

            }
            else -> {
                // The flag is set before the request, so on the next onResume the screen moves
                // past the location step even if the user denies access.
                AppSettings.permissionScreenShown = true

               activity.permissionController?.requestPermissions(
                    G0(activity, 17),
                    activity.permissions)
            }
        }
    }

}
