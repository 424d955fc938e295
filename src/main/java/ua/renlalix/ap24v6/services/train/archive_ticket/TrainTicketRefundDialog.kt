/*
 * Asks the user to confirm a train ticket refund and runs the given action only when the positive
 * button is pressed; the back button just closes the dialog. A null context shows nothing. Button
 * colors and the back button's margin are set after show(), since AlertDialog creates its buttons
 * only once it is shown.
 */
package ua.renlalix.ap24v6.services.train.archive_ticket

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import dynamic.components.R

import ua.renlalix.core.utils.dpToPx
import ua.renlalix.pbthemes.ThemeUtilsPb

object TrainTicketRefundDialog {

    @JvmStatic
    fun showRefundConfirmation(context: Context?, action: () -> Unit) {
        if (context == null) return
        val builder = AlertDialog.Builder(context, R.style.Base_Theme_AppCompat_Light_Dialog)
        builder.setTitle(ua.renlalix.ap24.R.string.archive_train_tickets_refund_title)
        builder.setMessage(ua.renlalix.ap24.R.string.archive_train_tickets_refund_text)
        // Добавляем кнопки
        builder.setPositiveButton(ua.renlalix.ap24.R.string.train_tickets_refund_accept) { _, _ -> action() }
        builder.setNegativeButton(ua.renlalix.ap24.R.string.back, null)

        val alertDialog = builder.show()

        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ThemeUtilsPb.getColorByAttr(context, ua.renlalix.ap24.R.attr.pb_errorColor_attr))
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtilsPb.getColorByAttr(context, ua.renlalix.ap24.R.attr.pb_primaryColor_attr))
        (alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)).layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The new LinearLayout params replace the button's own params and give it a 16 dp gap
            // on its right side, converted to pixels.
            setMargins(0, 0, 16.dpToPx, 0)
        }
    }
}
