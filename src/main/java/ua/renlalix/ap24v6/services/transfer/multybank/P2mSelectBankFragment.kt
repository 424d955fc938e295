/*
 * Screen for choosing between PrivatBank and one other bank for the receiver. It reads the
 * transfer snapshot lazily and keeps its bankB in step with the view model's otherBank. It shows
 * that value as the second option's label and selects PrivatBank by default. Four
 * RadioClickListeners keep the two radio buttons mutually exclusive, and Next is handed to
 * DispatchingClickListener code 24.
 */
package ua.renlalix.ap24v6.services.transfer.multybank

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.view.ViewCompat
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.P2mSelectBankFragmentBinding
import ua.renlalix.ap24v6.services.mobipay.DispatchingClickListener
import ua.renlalix.ap24v6.services.train.archive_ticket.InputModelResolver
import ua.renlalix.ap24v6.services.train.search.CallbackDispatcher
import ua.renlalix.ap24v6.services.transfer.TransferSnapshot
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import unnamed.ViewBindingDelegate

class P2mSelectBankFragment : BaseFragment<SelectBankViewModel>() {
    override val resId = R.layout.p2m_select_bank_fragment
    override val viewModelClass = SelectBankViewModel::class.java
    val binding by ViewBindingDelegate(this, P2mSelectBankFragmentBinding::class.java)
    @Suppress("UNCHECKED_CAST")
    val paymentParams: TransferSnapshot by lazy(InputModelResolver(this, 14) as () -> TransferSnapshot)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.container.apply {
            val dispatchedInsetsCallback =
                CallbackDispatcher(this@P2mSelectBankFragment, 15)
            ViewCompat.setOnApplyWindowInsetsListener(this, dispatchedInsetsCallback)
        }
        val rbOtherBank: RadioButton = view.findViewById(R.id.rbOtherBank)
        val rbPrivatBank: RadioButton = view.findViewById(R.id.rbPrivatBank)
        // If the snapshot has no bankB, it takes the view model's otherBank, which may itself be
        // null. Otherwise the snapshot's value overwrites otherBank, so afterwards both hold the
        // same value.
        if (paymentParams.p2pParams.bankB == null) paymentParams.p2pParams.bankB = this.viewModel.otherBank else this.viewModel.otherBank =
            paymentParams.p2pParams.bankB
        binding.rbOtherBank.text = paymentParams.p2pParams.bankB
        binding.rbPrivatBank.text = getString(R.string.p2m_privatbank)
        // PrivatBank is checked every time the view is created, whatever was chosen before.
        rbOtherBank.isChecked = false
        rbPrivatBank.isChecked = true
        // Each listener's first button is the one it checks, so a tap on either the row or the
        // button itself selects the same option.
        binding.llPrivatBank.setOnClickListener(RadioClickListener(this, rbPrivatBank, rbOtherBank, 0))
        rbPrivatBank.setOnClickListener(RadioClickListener(this, rbPrivatBank, rbOtherBank, 1))
        rbOtherBank.setOnClickListener(RadioClickListener(this, rbOtherBank, rbPrivatBank, 2))
        binding.llOtherBank.setOnClickListener(RadioClickListener(this, rbOtherBank, rbPrivatBank, 3))
        binding.bNext.setOnClickListener(
            DispatchingClickListener(
                this@P2mSelectBankFragment,
                24
            )
        )
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider = StandardToolbarCoordinator(R.string.transfer_to_card)
}
