/*
 * Shows the email-wait screen. After the base fragment sets up the view, it fills two text views
 * from string resources the view model chooses, with the entered email styled in the first.
 */
package ua.renlalix.confirmcore.emailconfirm

import android.os.Bundle
import android.view.View
import android.widget.TextView

import ua.renlalix.ap24.R
import ua.renlalix.confirmcore.base.ConfirmCoreBaseFragment
import ua.renlalix.confirmcore.emailconfirm.bean.EmailPhoneInputModel
import ua.renlalix.core.utils.makePartOfTextClickable

class EmailWaitFormFragment : ConfirmCoreBaseFragment<EmailWaitViewModel, EmailPhoneInputModel>() {
    override val viewModelClass: Class<EmailWaitViewModel> = EmailWaitViewModel::class.java
    override val resId: Int = R.layout.registration_confirmation_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireViewById throws if the layout lacks either id, rather than returning null.
        val tvEmailWithLetter = view.requireViewById<TextView>(R.id.tvEmailWithLetter)
        val tvSecondText = view.requireViewById<TextView>(R.id.tvSecondText)
        // The first resource is a format string filled with the email; that same email text is
        // then handed to makePartOfTextClickable with the bold primary style.
        tvEmailWithLetter.text = getString(viewModel.getFirstEmailText(), inputModel.email)
        tvEmailWithLetter.makePartOfTextClickable(inputModel.email, R.style.BoldPrimaryTextStyle)
        tvSecondText.setText(viewModel.getSecondEmailText())
    }
}
