/*
 * Text watcher that acts only in onTextChanged and does one of two jobs picked by switchId. With
 * id 0 it passes the new text to a PasswordCallback as a string, or as null when there is no text.
 * Any other id sets the card logo in an add-card binding from the first character of the text.
 */
package ua.renlalix.ap24v6.services.eds.enter_password;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatImageView;

import ua.renlalix.ap24.R;
import ua.renlalix.ap24v6.databinding.FragmentWalletAddCardOtherBankBinding;

public final class CardNumberTextWatcher implements TextWatcher {
    public final int switchId;
    /**
     * Either a PasswordCallback or a FragmentWalletAddCardOtherBankBinding, depending on switchId;
     * a wrong pairing throws ClassCastException on the first edit.
     */
    public final Object target;

    public CardNumberTextWatcher(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.switchId) {
            case 0:
                PasswordCallback passwordCallback = (PasswordCallback) this.target;
                passwordCallback.invoke(s != null ? s.toString() : null);
                return;
            default:
                // Shows the card scheme logo based on the first digit of the card number.
                AppCompatImageView appCompatImageView = ((FragmentWalletAddCardOtherBankBinding) this.target).cardLogo;
                // Case-sensitive prefix test: 5123 selects ic_master_card_color, 4111 selects
                // ic_visa_color, and an empty string or 6011 clears the image.
                if (s != null && kotlin.text.StringsKt.startsWith(s, "5", false)) {
                    appCompatImageView.setImageResource(R.drawable.ic_master_card_color);
                    return;
                } else if (s != null && kotlin.text.StringsKt.startsWith(s, "4", false)) {
                    appCompatImageView.setImageResource(R.drawable.ic_visa_color);
                    return;
                } else {
                    appCompatImageView.setImageDrawable(null);
                    return;
                }
        }
    }
}
