package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.credits.models.ConsumerCreditBean
import ua.renlalix.p24core.cards.format.AmountFormatter

/**
 * What the next payment of a consumer credit is made of when it is overdue: the overdue body,
 * the overdue interest and the penalty, and the whole amount to pay.
 */
class CreditPaymentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val credit = requireArguments().getParcelable<ConsumerCreditBean>(CREDIT)
        val lines = listOf(
            R.string.credit_payment_overdue_body to credit?.balCreditEx,
            R.string.credit_payment_overdue_interest to credit?.balPercEx,
            R.string.credit_payment_penalty to credit?.balPenja,
            R.string.credit_payment_total to credit?.totalAmount
        ).joinToString("\n") { (label, amount) -> "${getString(label)}: ${AmountFormatter.formatAmount(amount, "UAH")}" }
        return AlertDialog.Builder(requireContext())
            .setTitle(credit?.name)
            .setMessage(lines)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val CREDIT = "credit"

        @JvmStatic
        fun newInstance(credit: ConsumerCreditBean) = CreditPaymentDialog().apply {
            arguments = bundleOf(CREDIT to credit)
        }
    }
}
