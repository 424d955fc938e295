package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.cardsetting.requisites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import ua.renlalix.ap24.R

/**
 * One requisite (its title and value) in a dialog that copies the value to the clipboard or
 * shares it.
 */
object RequisitesDialog {
    fun show(activity: FragmentActivity, title: String?, value: String?) {
        val text = value.orEmpty()
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(text)
            .setPositiveButton(R.string.copy_value) { _, _ ->
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(title, text))
                Toast.makeText(activity, R.string.copied, Toast.LENGTH_SHORT).show()
            }
            .setNeutralButton(R.string.share) { _, _ ->
                activity.startActivity(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), title)
                )
            }
            .show()
    }
}

/** The name the SWIFT requisites use for [RequisitesDialog]. */
typealias RequisitesCopyDialog = RequisitesDialog
