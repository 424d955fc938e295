package ua.renlalix.confirm.call2bank

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import ua.renlalix.ap24.R
import ua.renlalix.confirm.base.ConfirmBaseFragment

/**
 * The "call the bank" confirmation: shows the number to call and opens the dialer with it. The
 * server goes on once the call is made.
 */
class Call2BankFormFragment : ConfirmBaseFragment<Call2BankFormViewModel, Call2BankDialogOptBean>() {

    override val resId: Int = R.layout.call2bank_form_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneNumber = viewModel.phoneNumberToCall
        view.findViewById<TextView>(R.id.tvCall2BankPhone)?.text = phoneNumber
        view.findViewById<Button>(R.id.bCall2Bank)?.setOnClickListener { dialPhone(phoneNumber) }
    }

    /** Opens the dialer with [phoneNumber] filled in; no call permission is needed. */
    private fun dialPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        if (intent.resolveActivity(activity?.packageManager ?: return) != null) {
            startActivity(intent)
        }
    }
}
