/*
 * Full-screen bottom sheet telling the user there is no card for the chosen currency; the currency
 * title arrives under title_key from newInstance. onViewCreated fills in the message, header,
 * close icon and button label. The button sends users with the special role to
 * AddCardsNav.digital_card, or otherwise reports RESULT_OK to the target fragment, and it
 * dismisses the sheet in both cases.
 */
package ua.renlalix.ap24v6.currencyexchange

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.View
import com.google.android.gms.internal.mlkit_vision_common.X3
import ua.renlalix.ap24.R
import ua.renlalix.ap24v6.databinding.ExchangeCurrencyModalBinding
import ua.renlalix.ap24v6.services.wallet_add_card.internetcard.AddCardsNav
import ua.renlalix.ap24v6.sessiondata.SessionData
import ua.renlalix.p24core.widgets.FullScreenBottomSheetDialog
import unnamed.ModalViewBindingDelegate

class ExchangeCurrencyModal : FullScreenBottomSheetDialog() {
    private val layoutId = R.layout.exchange_currency_modal
    override val mainContentLayout: Int get() = layoutId
    private val binding: ExchangeCurrencyModalBinding? by
        ModalViewBindingDelegate(this, ExchangeCurrencyModalBinding::class.java)

    override fun onButtonClick() {
        if(SessionData.hasSpecialUserRole()) {
            X3.a(this).go(AddCardsNav.digital_card)
            dismiss()
        } else {
            // The caller sets the target and request code (ExtCurrencyView uses 125). No result
            // Intent is sent.
            targetFragment?.onActivityResult(targetRequestCode, RESULT_OK, null)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentCurrencyTitle = arguments?.getString("title_key")

        // A missing title is formatted as an empty string.
        val message = getString(R.string.you_havent_cart_for_currency, (currentCurrencyTitle ?: ""))

        binding?.contentTitleText?.text = message

        setFullScreenBottomSheetTitle(R.string.no_card)
        changeArrowIcon(R.drawable.ic_close_24dp)
        changeButtonText(R.string.checkout)
    }

    companion object {
        fun newInstance(title: String?): ExchangeCurrencyModal {
            return ExchangeCurrencyModal().apply {
                arguments = Bundle().apply { putString("title_key", title) }
            }
        }
    }
}
