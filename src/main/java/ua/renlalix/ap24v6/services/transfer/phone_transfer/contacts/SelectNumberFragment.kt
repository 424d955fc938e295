/*
 * Shows a dialog where the user picks one of two bank options for the contact assigned to the
 * contact field. onViewCreated fills in the name and avatar, inflates one radio row per option,
 * checks the first one, and gives each button a listener that also holds the full button list. The
 * OK button passes those buttons, the fragment and the contact to TrainClickListener.
 */
package ua.renlalix.ap24v6.services.transfer.phone_transfer.contacts

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import dynamic.components.elements.button.ButtonComponentViewImpl
import android.os.Bundle
import ua.renlalix.ap24.R
import ua.renlalix.core.utils.invisible
import ua.renlalix.p24core.widgets.BaseDialogFragment
import ua.renlalix.ap24v6.services.train.TrainClickListener

class SelectNumberFragment : BaseDialogFragment() {
    override val mainContentLayout: Int = R.layout.select_number_view
    /**
     * Has to be set before the view is created; if it is null, onViewCreated returns after setting
     * the title and button text, leaving the list empty.
     */
    var contact: Contact? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.p2m_choose_recepient_bank)
        changeButtonText(R.string.apply)

        val layout = view.findViewById<LinearLayout>(R.id.radioGroup)
        val imgAvatar: AppCompatImageView? = view.findViewById(R.id.imgAvatar)
        val selectedContact = this.contact ?: return

        view.findViewById<TextView>(R.id.tvName).text = selectedContact.name
        val context = requireContext()

        // imgAvatar is force-unwrapped, so a layout without imgAvatar throws here.
        AvatarLoader.loadAvatar(context, selectedContact.photoUri, selectedContact.privatClientId, selectedContact.clientStatus, imgAvatar!!)

        // A contact with no bank gets an empty label on the second row.
        val bankName = selectedContact.bank ?: ""
        val bankViews = (listOf(
            BankOption(context.getString(R.string.p2m_privatbank), R.drawable.ic_privatbank),
            BankOption(bankName, R.drawable.ic_other_bank)

        ) as Iterable<BankOption>).map {
            // Inflated with no parent, so each row only joins the dialog when it is added below.
            val bankViewItem = View.inflate(context, R.layout.p2m_select_bank_view, null)
            val btnRadioButton = bankViewItem.findViewById<TextView>(R.id.radioButton)
            val divider = bankViewItem.findViewById<View>(R.id.divider)
            divider.invisible(false)
            bankViewItem.findViewById<ImageView>(R.id.imgBank).setImageResource(it.iconRes)
            btnRadioButton.text = it.label
            bankViewItem
        }

        bankViews.forEach {
            // If radioGroup is missing, the rows are not attached, but their buttons are still
            // collected and wired.
            layout?.addView(it)
        }

        val buttons = bankViews.map { it.findViewById<RadioButton>(R.id.radioButton) }
        // The first option, the PrivatBank row, starts out checked.
        buttons.firstOrNull()?.isChecked = true
        buttons.forEach {
            // Each listener gets its own copy of the button list plus the button it belongs to.
            it.setOnClickListener(RadioGroupClearListener(ArrayList(buttons), it, 0))
        }

        val bOk = view.findViewById<ButtonComponentViewImpl>(R.id.bOk)
        bOk.setStateValue(getString(R.string.next))
        // The choice is confirmed through bOk, which receives the live buttons so it can read
        // which one is checked.
        bOk.setOnClickListener(TrainClickListener(buttons, this, 2, selectedContact))
        
    }

    /**
     * Left empty: the base dialog's button and collapse events do nothing here.
     */
    override fun onButtonClick() {}

    override fun onCollapsed() {}

    companion object {
        const val ZERO_COUNT = 0
    }
}
