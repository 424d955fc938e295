/*
 * Chooses a payment-network icon and an input mask for a card number held in field b.
 */
package ua.renlalix.p24core.cards.ui;

import androidx.core.view.d0;

import ua.renlalix.ap24.R;

public final class CardNumberFormat extends d0 {
    public CardNumberFormat(String str, int i) {
        super(str, i);
    }

    @Override
    public final int f() {
        String number = (String) this.b;
        if (kotlin.text.StringsKt.startsWith(number, "4", false)) {
            return R.drawable.ic_visa_24;
        }
        if (kotlin.text.StringsKt.startsWith(number, "5", false)) {
            return R.drawable.ic_mastercard_color;
        }
        // "62" is tested before "6", so UnionPay numbers such as 6234… don't reach the Maestro
        // branch, while 6011 gets the Maestro icon. Anything unmatched gets the generic card icon.
        if (kotlin.text.StringsKt.startsWith(number, "62", false)) {
            return R.drawable.ic_unionpay_24;
        }
        if (kotlin.text.StringsKt.startsWith(number, "6", false)) {
            return R.drawable.ic_maestro;
        }
        return R.drawable.ic_card;
    }

    @Override
    public final String g() {
        // Sixteen digit slots in four groups of four.
        return "#### #### #### ####";
    }
}
