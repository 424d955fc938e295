package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites

import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R

/**
 * The info of the IBAN row of the SWIFT requisites: a dialog that tells how the IBAN serves a transfer from abroad;
 * its "More" button gives the listener the link of the page that tells more.
 */
class RequisitesQrLink private constructor() {

    private var onResult: ((String) -> Unit)? = null

    fun setOnResultListener(listener: (String) -> Unit) {
        onResult = listener
    }

    companion object {
        /** Shows the dialog; null when the activity can no longer show one. */
        @JvmStatic
        fun show(activity: FragmentActivity): RequisitesQrLink? {
            if (activity.isFinishing || activity.isDestroyed) return null
            val link = RequisitesQrLink()
            showIbanInfo(activity, R.string.iban_swift_info, R.string.iban_swift_info_url) { link.onResult?.invoke(it) }
            return link
        }
    }
}
