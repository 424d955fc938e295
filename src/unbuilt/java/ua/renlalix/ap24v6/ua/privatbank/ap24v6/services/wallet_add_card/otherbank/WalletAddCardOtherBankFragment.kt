package ua.renlalix.ap24v6.ua.privatbank.ap24v6.services.wallet_add_card.otherbank

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.textfield.TextInputLayout

import dynamic.components.elements.button.ButtonComponentViewImpl
import dynamic.components.elements.edittext.EditTextComponentViewState
import dynamic.components.elements.edittext.EditTextWithStringValueComponentView
import dynamic.components.elements.edittext.Input

import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.NavigationHelper
import ua.renlalix.ap24v6.ViewIds
import ua.renlalix.ap24v6.services.mobipay.MobipayScreen
import ua.renlalix.ap24v6.ua.privatbank.ap24v6.navigation.NavDirection
import ua.renlalix.ap24v6.wallet.WalletHomeScreen
import ua.renlalix.channels.utils.SimpleTextWatcher
import ua.renlalix.core.base.BaseFragment
import ua.renlalix.core.network.errors.NetworkError
import ua.renlalix.core.toolbar.BaseToolbarConfig
import ua.renlalix.core.toolbar.ToolbarConfig
import ua.renlalix.p24core.widgets.CvvHelpDialog

class WalletAddCardOtherBankFragment : BaseFragment<WalletAddOtherBankCardViewModel>() {

    override val layoutId: Int = R.layout.fragment_wallet_add_card_other_bank
    override val viewModelClass: Class<WalletAddOtherBankCardViewModel> = WalletAddOtherBankCardViewModel::class.java
    override val initViewModel: (() -> WalletAddOtherBankCardViewModel)? = { WalletAddOtherBankCardViewModel() }

    // Aligns the card logo and the CVV help icon to the baseline of their input fields
    private fun alignCardIcons() {
        // The cast needs the logo's parent to be a RelativeLayout. addRule changes the params in
        // place, and they are assigned back below so the view lays out again.
        val paramsCard = (requireView().findViewById<AppCompatImageView>(ViewIds.ivCardLogo)
            .layoutParams as RelativeLayout.LayoutParams)
            .also { it.addRule(RelativeLayout.ALIGN_BASELINE, requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCardNumber).editText.id) }

        requireView().findViewById<AppCompatImageView>(ViewIds.ivCardLogo).layoutParams = paramsCard

        val paramsCvv = (requireView().findViewById<AppCompatImageView>(ViewIds.ivHelpCvv)
            .layoutParams as RelativeLayout.LayoutParams)
            .also { it.addRule(RelativeLayout.ALIGN_BASELINE, requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCvv).editText.id) }

        requireView().findViewById<AppCompatImageView>(ViewIds.ivHelpCvv).layoutParams = paramsCvv
    }

    private fun initView() {
        alignCardIcons()
        (requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCvv).viewState as EditTextComponentViewState).minLength = 3
        (requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCvv).viewState as EditTextComponentViewState).maxLength = 3
        (requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etDate).viewState as EditTextComponentViewState).maxLength = 5
        (requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCardNumber).viewState as EditTextComponentViewState).minLength = 16
        (requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etNameCard).viewState as EditTextComponentViewState).minLength = 1
        // Shows the card brand logo by the first digit of the number
        requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCardNumber).editText.addTextChangedListener(object :
            SimpleTextWatcher() {
            // A null or empty text, or any other first digit, clears the logo.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    text?.startsWith("5") == true -> requireView().findViewById<AppCompatImageView>(ViewIds.ivCardLogo).setImageResource(R.drawable.ic_master_card_color)
                    text?.startsWith("4") == true -> requireView().findViewById<AppCompatImageView>(ViewIds.ivCardLogo).setImageResource(R.drawable.ic_visa_color)
                    else -> requireView().findViewById<AppCompatImageView>(ViewIds.ivCardLogo).setImageDrawable(null)
                }
            }
        })
        // Deferred to the next main-thread pass, after onViewCreated returns. Each cast expects
        // the EditText's grandparent to be a TextInputLayout and throws ClassCastException if the
        // component's layout nests it differently.
        view?.post {
            (requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCvv).editText.parent.parent as TextInputLayout)
                .setPasswordVisibilityToggleEnabled(false)

            (requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etDate).editText.parent.parent as TextInputLayout)
                .setPasswordVisibilityToggleEnabled(false)

            // The input type is set on the EditText and in the component state, then the state is
            // reapplied, so the reapply keeps the numeric keyboard instead of restoring the
            // earlier type.
            requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etDate).editText.inputType = InputType.TYPE_CLASS_NUMBER
            requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etDate).stateInputType = Input.number
            requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etDate).applyViewState()
        }
    }

    override fun observeLiveData() {
        super.observeLiveData()
        observe(viewModel.cardError) {
            requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etCardNumber)
                .showError(getString(R.string.card_not_exist))
        }
        observe(viewModel.dateError) {
            requireView().findViewById<EditTextWithStringValueComponentView>(ViewIds.etDate)
                .showError(getString(R.string.exp_date_not_valid))
        }
        observe(viewModel.successAddData) {
            // On success this goes to the wallet home screen in add-card mode with a success
            // message.
            NavigationHelper.getNavigator(this).navigate(
                NavDirection({
                    setMode(MobipayScreen.Mode.ADD_CARD)
                    setMessageRes(R.string.add_card_success)
                    setDestination(WalletHomeScreen::class.java)
                    setSuccess(true)
                }, null)
            )
        }
    }

    override fun showErrorMessage(message: NetworkError) {
        // An empty server message falls back to the generic add-card error. Without a view, no
        // snackbar is shown at all.
        var text = message.messageText()
        view?.let {
            if (text.isEmpty()) {
                text = getString(R.string.add_card_error)
            }
            showSnackbar(it, text)
        }
    }

    override fun getToolbarConfig(): BaseToolbarConfig = ToolbarConfig(R.string.add_card_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the view exists for requireView.
        initView()
        requireView().findViewById<ButtonComponentViewImpl>(ViewIds.bAddCard).setOnClickListener {
            // The fields are looked up on each click and passed as views, so the current input is
            // read at click time.
            viewModel.onAddCardClick(
                requireView().findViewById(ViewIds.etNameCard),
                requireView().findViewById(ViewIds.etCardNumber),
                requireView().findViewById(ViewIds.etDate),
                requireView().findViewById(ViewIds.etCvv)
            )
        }
        requireView().findViewById<AppCompatImageView>(ViewIds.ivHelpCvv).setOnClickListener {
            // The "cvv" tag names the dialog in the child fragment manager.
            CvvHelpDialog().show(childFragmentManager, "cvv")
        }
    }
}
