package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R

/**
 * The info of the IBAN row of the Ukrainian requisites: a dialog that tells what the IBAN is, whose
 * "More" button hands on the link of the page that tells more.
 */
class IbanTextProvider private constructor(private val activity: FragmentActivity) {

    fun withText(onLink: (String) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.iban_info_title)
            .setMessage(R.string.iban_info)
            .setPositiveButton(R.string.iban_info_more) { _, _ -> onLink(activity.getString(R.string.iban_info_url)) }
            .setNegativeButton(R.string.ok, null)
            .show()
    }

    companion object {
        /** Null when the activity can no longer show a dialog. */
        @JvmStatic
        fun get(activity: FragmentActivity): IbanTextProvider? =
            if (activity.isFinishing || activity.isDestroyed) null else IbanTextProvider(activity)
    }
}
