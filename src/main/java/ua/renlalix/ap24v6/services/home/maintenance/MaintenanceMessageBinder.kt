/*
 * Fills a caption, message and button from a MaintenanceMessageInfo's maintenanceWorkBean. Each
 * field is optional and resolved before use. The button gets a click listener only when a URL
 * resolves.
 */
package ua.renlalix.ap24v6.services.home.maintenance

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.amplifyframework.devmenu.b
import dynamic.components.elements.button.ButtonComponentViewImpl
import ua.renlalix.ap24.R
import ua.renlalix.p24core.sessiondata.MaintenanceMessageInfo
import ua.renlalix.p24core.sessiondata.resolve

fun MaintenanceMessageInfo.bind(
    activity: FragmentActivity?,
    tvCaption: TextView,
    tvMessage: TextView,
    bButton: ButtonComponentViewImpl
) {
    maintenanceWorkBean.run {
        tvCaption.text = title?.resolve()
        tvMessage.text = text?.resolve()
        // Falls back to the localized got_it string when btn is null or resolves to null. The
        // value stays null if activity is null as well.
        val buttonText = btn?.resolve() ?: activity?.getString(R.string.got_it)
        bButton.stateValue = buttonText
        // When url is null or resolves to null, no click listener is set here.
        url?.resolve()?.let {
            bButton.setOnClickListener(b(13, it, activity))
        }
    }
}
