package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R

/**
 * The info of the IBAN row of the Ukrainian requisites: a dialog that tells what the IBAN is, whose
 * "More" button hands on the link of the page that tells more.
 */
class IbanTextProvider private constructor(private val activity: FragmentActivity) {

    fun withText(onLink: (String) -> Unit) = showIbanInfo(activity, R.string.iban_info, R.string.iban_info_url, onLink)

    companion object {
        /** Null when the activity can no longer show a dialog. */
        @JvmStatic
        fun get(activity: FragmentActivity): IbanTextProvider? =
            if (activity.isFinishing || activity.isDestroyed) null else IbanTextProvider(activity)
    }
}

/** An IBAN row's info dialog: [message], and a "More" button that hands [onLink] the link [url] of the page that tells more. */
internal fun showIbanInfo(activity: FragmentActivity, @StringRes message: Int, @StringRes url: Int, onLink: (String) -> Unit) {
    AlertDialog.Builder(activity)
        .setTitle(R.string.iban_info_title)
        .setMessage(message)
        .setPositiveButton(R.string.iban_info_more) { _, _ -> onLink(activity.getString(url)) }
        .setNegativeButton(R.string.ok, null)
        .show()
}
