/*
 * Shows a blocking notice that tells the user to update the app, with texts chosen by the
 * UpdateType passed in the intent. The close button and the update button each get an
 * UpdateAppClickListener with their own action number. The update button is shown only when Google
 * Play services report SUCCESS or the manufacturer is Huawei. The companion methods start the
 * activity with the extra that onCreate reads.
 */
package ua.renlalix.ap24v6.services.updateapp

import android.content.Intent
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.appcompat.widget.AppCompatTextView

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.internal.mlkit_vision_common.W3

import dynamic.components.elements.button.ButtonComponentViewImpl

import ua.renlalix.ap24.R
import ua.renlalix.core.base.BaseActivity
import ua.renlalix.core.logger.LoggerFactory
import ua.renlalix.core.utils.show
import ua.renlalix.p24core.utils.AppThemeManager
import ua.renlalix.pbthemes.ThemeUtilsPb

class UpdateAppActivity : BaseActivity<UpdateAppViewModel>() {

    override val resId: Int = R.layout.fragment_update_version
    override val viewModelClass = UpdateAppViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate, because Android needs the theme before the activity's window
        // and views are created for it to apply.
        AppThemeManager.applyTheme(this)
        super.onCreate(savedInstanceState)

        // Throws if the extra is missing or holds another type, so start this activity through
        // showUpdateAppActivity or start.
        val updateType: UpdateType = intent.extras?.get("UPDATE_MODE_ARG") as UpdateType

        // UPDATE and SIDE_LOADING each have their own message, and every other type falls through
        // to the VPN message.
        findViewById<AppCompatTextView>(dynamic.components.R.id.tvMessage).setText(
            when (updateType) {
                UpdateType.UPDATE -> R.string.need_update_p24_message
                UpdateType.SIDE_LOADING -> R.string.side_loading_p24_message
                else -> R.string.vpn_p24_message
            }
        )

        // Only SIDE_LOADING changes the headline; every other type shows the same update text.
        findViewById<AppCompatTextView>(R.id.tvMainText).setText(
            when (updateType) {
                UpdateType.SIDE_LOADING -> R.string.side_loading_p24_main_message
                else -> R.string.need_update_p24
            }
        )

        findViewById<ButtonComponentViewImpl>(R.id.bClose).apply {
            button.setTextColor(ThemeUtilsPb.getColorByAttr(this@UpdateAppActivity, R.attr.pb_primaryColor_attr))
            // Close uses action 0 and update uses action 1 of the same listener class.
            setOnClickListener(UpdateAppClickListener(this@UpdateAppActivity, 0))
        }

        findViewById<ButtonComponentViewImpl>(R.id.bUpdate).apply {
            setOnClickListener(UpdateAppClickListener(this@UpdateAppActivity, 1))

            val logger = LoggerFactory.getInstance()
            // Logs the raw availability result and the manufacturer match separately from the
            // decision below.
            logger.d("update_app_has_google_service" +
                    (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(W3.a(), 12451000) == ConnectionResult.SUCCESS))
            val manufacturer = Build.MANUFACTURER
            logger.d("update_app_is_huawei" +
                    manufacturer.equals(
                        "huawei",
                        ignoreCase = true
                    ))

            // This reduces to: the check returns SUCCESS, or the manufacturer string matches. The second
            // clause only adds the matching-manufacturer case where the check fails.
            val googleService = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(W3.a(), 12451000) == ConnectionResult.SUCCESS ||
                manufacturer.equals("huawei", ignoreCase = true) &&
                GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(W3.a(), 12451000) != ConnectionResult.SUCCESS
            this.show(googleService)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** Opens the screen that asks to update the app. */
        @JvmStatic
        fun start(context: Context) = showUpdateAppActivity(context, UpdateType.UPDATE)

        /** Opens the screen for updateType, which it reads under UPDATE_MODE_ARG. */
        @JvmStatic
        fun showUpdateAppActivity(context: Context, updateType: UpdateType) {
            // The extra key must match the one onCreate reads, or onCreate will fail on its cast.
            context.startActivity(Intent(context, UpdateAppActivity::class.java).putExtra("UPDATE_MODE_ARG", updateType))
        }
    }
}
