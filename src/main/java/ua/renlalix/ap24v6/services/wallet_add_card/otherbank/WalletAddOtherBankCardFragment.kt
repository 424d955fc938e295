/*
 * Shows the form for adding a card from another bank, with name, number, expiry and CVV inputs and
 * an add button. The fragment sets input limits and icon alignment once the activity is created.
 * On click it hands all four inputs to the view model. Results come back as three one-shot events,
 * each routed to OtherBankCardResultHandler, and errors appear as a snackbar.
 */
package ua.renlalix.ap24v6.services.wallet_add_card.otherbank

import android.os.Bundle
import android.widget.RelativeLayout
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.FragmentWalletAddCardOtherBankBinding
import ua.renlalix.ap24v6.services.eds.enter_password.CardNumberTextWatcher
import ua.renlalix.ap24v6.services.mobipay.LazyProviderFactory
import ua.renlalix.ap24v6.services.transfer.unknown_status.ClickHandler
import ua.renlalix.core.network.errors.Message
import ua.renlalix.core.snackbar.SnackbarMessage
import ua.renlalix.core.toolbar.StandardToolbarCoordinator
import ua.renlalix.core.toolbar.ToolbarCoordinatorProvider
import ua.renlalix.p24core.fragment.BaseP24Fragment
import unnamed.FragmentViewBindingDelegate

class WalletAddOtherBankCardFragment : BaseP24Fragment<WalletAddOtherBankCardViewModel>() {

    override val resId: Int = R.layout.fragment_wallet_add_card_other_bank
    override val viewModelClass: Class<*> = WalletAddOtherBankCardViewModel::class.java
    val binding: FragmentWalletAddCardOtherBankBinding? by FragmentViewBindingDelegate(
        this,
        FragmentWalletAddCardOtherBankBinding::class.java
    )
    /**
     * The factory result is cast, so it must yield a WalletAddOtherBankCardViewModel or creation
     * throws ClassCastException.
     */
    override val initViewModel: () -> WalletAddOtherBankCardViewModel = { LazyProviderFactory(27).invoke() as WalletAddOtherBankCardViewModel }

    override fun observeLiveData() {
        super.observeLiveData()
        viewModel.run {
            // Each event builds a fresh handler, and only the index passed differs between the
            // three observers.
            observe(cardError) { OtherBankCardResultHandler(this@WalletAddOtherBankCardFragment, 0).invoke(it) }
            observe(dateError) { OtherBankCardResultHandler(this@WalletAddOtherBankCardFragment, 1).invoke(it) }
            observe(successAddData) { OtherBankCardResultHandler(this@WalletAddOtherBankCardFragment, 2).invoke(it) }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All three binding blocks are skipped when the binding is null. The logo and help icon
        // are aligned to the baseline of the inner edit texts so they line up with the typed text.
        binding?.run {
            val rlp = cardLogo.layoutParams as RelativeLayout.LayoutParams
            rlp.addRule(RelativeLayout.ALIGN_BASELINE, cardNumberInput.editText.id)
            cardLogo.layoutParams = rlp
            val rlp1 = cvvHelpIcon.layoutParams as RelativeLayout.LayoutParams
            rlp1.addRule(RelativeLayout.ALIGN_BASELINE, cvvInput.editText.id)
            cvvHelpIcon.layoutParams = rlp1
        }
        binding?.run views@{
            cvvInput.run {
                // Equal minimum and maximum make the CVV exactly three characters.
                viewState.minLength = 3
                viewState.maxLength = 3
            }

            dateInput.run {
                // Validation and sending both keep only the digits, so "12/30" reads as "1230".
                viewState.maxLength = 5
            }
            cardNumberInput.run {
                // Sixteen is the minimum checked by the component's validate, and the view model
                // then strips spaces and runs a Luhn check.
                viewState.minLength = 16
                editText.addTextChangedListener(
                    CardNumberTextWatcher(this@views, 1)
                )
            }
            cardNameInput.run {
                viewState.minLength = 1
            }
        }
        binding?.run {
            addCardButton.setOnClickListener {
                // The view model checks name, number, date and CVV in that order, and the first
                // failure stops the request.
                viewModel.onAddCardClick(
                    cardNameInput,
                    cardNumberInput,
                    dateInput,
                    cvvInput
                )
            }
            cvvHelpIcon.setOnClickListener(ClickHandler(this@WalletAddOtherBankCardFragment, 2))
        }
    }

    override fun onError(message: Message) {
        val errorMsg = getMessageString(message)
            .takeIf { it.isNotEmpty() } ?: getString(R.string.add_card_error)
        view?.snackbar(
            SnackbarMessage(errorMsg)
        )
    }

    override fun provideToolbar(): ToolbarCoordinatorProvider {
        return StandardToolbarCoordinator(R.string.add_card_title)
    }
}
