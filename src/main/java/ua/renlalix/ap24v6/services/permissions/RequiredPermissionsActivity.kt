/*
 * Permission screen with two steps held in the binding's viewSwitcher: child 0 asks for location
 * and child 1 for notifications. onCreate builds the PermissionController and wires three buttons
 * to PermissionClickListener with click types 0, 1 and 2. Each onResume chooses the step again.
 * Once fine location is granted or AppSettings.permissionScreenShown is set, it goes to the
 * notification step, which simply closes the screen if notifications are already enabled. Request
 * results come back through onRequestPermissionsResult and are forwarded to the controller.
 * Destroying the screen skips the PERMISSION_SCREEN notice in NoticeQueue.
 */
package ua.renlalix.ap24v6.services.permissions

import android.content.Intent
import android.content.Context
import android.Manifest
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ActivityRequiredPermissionsBinding
import ua.renlalix.ap24v6.services.home.HomeBannerType
import ua.renlalix.ap24v6.services.home.NoticeQueue
import ua.renlalix.core.utils.hasGrantedPermission
import ua.renlalix.p24core.activity.BasePayActivity
import ua.renlalix.p24core.settingsdata.AppSettings
import ua.renlalix.p24core.utils.AppThemeManager
import ua.renlalix.core.base.CoreApplication
import ua.renlalix.core.toolbar.ToolbarCoordinator
import ua.renlalix.permissioncontroller.DefaultPermissionExplanationDialogFactory
import ua.renlalix.permissioncontroller.PermissionController
import ua.renlalix.permissioncontroller.PermissionItem

class RequiredPermissionsActivity : BasePayActivity() {

    companion object {
        /**
         * This is the click type for the remind-later text, and PermissionClickListener matches it
         * to close the screen.
         */
        const val DEFAULT_CODE = 0

        /** Opens the screen that asks for the location permissions. */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RequiredPermissionsActivity::class.java))
        }
    }

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding : ActivityRequiredPermissionsBinding

    override val resId: Int = R.layout.activity_required_permissions

    override val viewModelClass: Class<*> = RequiredPermissionsViewModel::class.java

    /**
     * Click type 2 requests only these two location entries. Notifications are requested
     * separately by type 1.
     */
    val permissions = listOf(
        PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.perm_activity_access_coarse_location),
        PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, R.string.perm_activity_access_fine_location)
    )

    /** Asks for the screen's permissions; the answers come back through onRequestPermissionsResult. */
    var permissionController: PermissionController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate, because a theme must be in place before views are
        // inflated.
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Built with the app-wide shared preferences and an explanation-dialog factory tinted with
        // the theme's primary and primary-text colours.
        permissionController = PermissionController(
            this,
            CoreApplication.instance.sharedPreferences,
            DefaultPermissionExplanationDialogFactory(
                this,
                ToolbarCoordinator.resolveColor(this, dynamic.components.R.attr.pb_primaryColor_attr),
                ToolbarCoordinator.resolveColor(this, dynamic.components.R.attr.pb_primaryTextColor_attr),
            ),
        )

        binding = ActivityRequiredPermissionsBinding.bind(findViewById(R.id.rlContainer))
        // Remind later, enable push and enable location map to click types 0, 1 and 2.
        binding.pushPermissionBinding.remindLaterText.setOnClickListener(PermissionClickListener(this, DEFAULT_CODE))
        binding.pushPermissionBinding.pushTurnOnButton.setOnClickListener(PermissionClickListener(this, 1))
        binding.locationPermissionBinding.turnOnButton.setOnClickListener(PermissionClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        // Example: with only coarse location granted and the flag unset, the screen stays on child
        // 0. With fine location granted, it goes to the notification step.
        when {
            hasGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    AppSettings.permissionScreenShown -> {
                showNotificationStep()
            }
            else -> binding.viewSwitcher.displayedChild = 0
        }
    }

    override fun onDestroy() {
        // Runs on every destroy, including the finish() calls from the buttons, back press and the
        // enabled-notifications check.
        NoticeQueue.skipNotices(HomeBannerType.PERMISSION_SCREEN)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Super runs first, then the controller receives the result and matches it by requestCode.
        permissionController?.handlePermissionsRequestResponse(this, requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // Unlike remind later, back closes the screen without recording the dismissal date or
        // setting the shown flag.
        finish()
    }

    private fun showNotificationStep() {
        val notificationEnabled = NotificationManagerCompat.from(this)
            .areNotificationsEnabled()
        // If notifications are already on, no step remains, so the screen closes without ever
        // showing child 1.
        if (notificationEnabled) {
            finish()
            return
        }

        binding.viewSwitcher.displayedChild = 1
    }

}
