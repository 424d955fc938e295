package ua.renlalix.ap24.beta.modules.insurance.osago.result

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ua.renlalix.ap24.R
import ua.renlalix.ap24.beta.apcore.Navigator

/**
 * The outcome of a policy payment; after a paid one, OK goes back to the main menu.
 */
object PaymentResultScreen {

    @JvmStatic
    fun show(activity: Activity, success: Boolean, amt: String, email: String) {
        AlertDialog.Builder(activity)
            .setTitle(if (success) activity.getString(R.string.success_pay) else activity.getString(R.string.osago_insurance_not_paid))
            .setMessage(if (success) activity.getString(R.string.osago_insurance_paid, email) + "\n" + amt + " UAH" else null)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (success) Navigator.goToMainMenu() }
            .show()
    }
}
