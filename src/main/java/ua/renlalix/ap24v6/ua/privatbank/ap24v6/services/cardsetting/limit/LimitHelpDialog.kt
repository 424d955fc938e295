package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.limit

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** The help text of a card limit, in a dialog closed by its button. */
object LimitHelpDialog {
    fun show(activity: FragmentActivity, helpText: String) {
        AlertDialog.Builder(activity)
            .setMessage(helpText)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
