package ua.renlalix.ap24v6.services.permissions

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
import ua.renlalix.permissioncontroller.PermissionItem

class RequiredPermissionsActivity : BasePayActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    lateinit var binding : ActivityRequiredPermissionsBinding

    override val resId: Int = R.layout.activity_required_permissions

    override val viewModelClass: Class<*> = RequiredPermissionsViewModel::class.java

    val permissions = listOf(
        PermissionItem(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.perm_activity_access_coarse_location),
        PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, R.string.perm_activity_access_fine_location)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the theme is in place before any view is inflated.
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        // Binds the existing view tree; rlContainer must be present in the layout from getResId.
        binding = ActivityRequiredPermissionsBinding.bind(findViewById(R.id.rlContainer))
        // Codes must match PermissionClickListener: DEFAULT_CODE dismisses, 1 handles
        // notifications, any other value requests location.
        binding.pushPermissionBinding.remindLaterText.setOnClickListener(PermissionClickListener(this, DEFAULT_CODE))
        binding.pushPermissionBinding.pushTurnOnButton.setOnClickListener(PermissionClickListener(this, 1))
        binding.locationPermissionBinding.turnOnButton.setOnClickListener(PermissionClickListener(this, 2))
    }

    /**
     * Re-checked on every resume, so returning from settings or a permission dialog moves the
     * screen forward.
     */
    override fun onResume() {
        super.onResume()
        // Location step shows only while fine location is missing and the screen was never
        // dismissed.
        when {
            hasGrantedPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                    AppSettings.permissionScreenShown -> {
                showNotificationStep()
            }
            else -> binding.viewSwitcher.displayedChild = 0
        }
    }

    override fun onDestroy() {
        // Runs on every exit, including back and finish from either step.
        NoticeQueue.skipNotices(HomeBannerType.PERMISSION_SCREEN)
        super.onDestroy()
    }

    /**
     * Back only closes; unlike Later, it does not set permissionScreenShown.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun showNotificationStep() {
        val notificationEnabled = NotificationManagerCompat.from(this)
            .areNotificationsEnabled()
        // Nothing left to ask once notifications are enabled.
        if (notificationEnabled) {
            finish()
            return
        }

        binding.viewSwitcher.displayedChild = 1
    }

}
