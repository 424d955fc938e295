/*
 * Shows a warning dialog during passenger entry for train tickets, with its default button hidden
 * and the layout's Continue and Back buttons used instead. Each button gets a
 * WarningDialogClickListener bound to this dialog: mode 0 for continue and 1 for back. The link
 * part of the text runs CaseInvoker with 11.
 */
package ua.renlalix.ap24v6.services.train.passenger

import android.os.Bundle
import android.view.View
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.TrainTicketsWarningDialogBinding
import ua.renlalix.ap24v6.services.parking.subs.CaseInvoker
import ua.renlalix.core.utils.makePartOfTextClickable
import ua.renlalix.p24core.widgets.BaseDialogFragment
import unnamed.ModalViewBindingDelegate

class TrainTicketsWarningDialog : BaseDialogFragment() {

    companion object {}

    override val mainContentLayout = R.layout.train_tickets_warning_dialog

    private val viewBindingDelegate = ModalViewBindingDelegate(
        this,
        TrainTicketsWarningDialogBinding::class.java
    )

    private val viewBinding: TrainTicketsWarningDialogBinding? by viewBindingDelegate

    override fun onButtonClick() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base dialog's own action button is hidden, so onButtonClick is left empty.
        hideButton()

        setTitle(R.string.title_notifications)
        viewBinding?.bContinue?.setOnClickListener(WarningDialogClickListener(this, 0))
        viewBinding?.bBack?.setOnClickListener(WarningDialogClickListener(this, 1))
        viewBinding?.tvText?.makePartOfTextClickable(getString(R.string.train_tickets_warning_text_link), R.style.PrimaryTextColorStyle) {
            CaseInvoker(this@TrainTicketsWarningDialog, 11).invoke()
        }

    }
}
