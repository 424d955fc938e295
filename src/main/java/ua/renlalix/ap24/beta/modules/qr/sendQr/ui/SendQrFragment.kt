package ua.renlalix.ap24.beta.modules.qr.sendQr.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Opens the QR sending screen (the current app's SendQrFragment) over the older screens' activity
 * with the scanned data as its input.
 */
object SendQrFragment {

    @JvmStatic
    fun show(activity: FragmentActivity?, data: String?) {
        if (activity == null || data == null || activity.isFinishing) return
        val fragment = ua.renlalix.ap24v6.v5.sendqr.SendQrFragment().apply {
            arguments = Bundle().apply { putSerializable("input_data", data) }
        }
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, ua.renlalix.ap24v6.v5.sendqr.SendQrFragment::class.java.name)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
