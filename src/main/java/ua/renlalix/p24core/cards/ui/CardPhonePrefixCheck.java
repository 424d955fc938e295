/*
 * Reports a yes/no fact about a PhoneNumberItem: kind 0 checks for the +380 prefix, and any other
 * kind asks the item whether it is valid.
 */
package ua.renlalix.p24core.cards.ui;

import kotlin.jvm.functions.Function0;

public final class CardPhonePrefixCheck implements Function0 {
    public final int kind;
    public final PhoneNumberItem model;

    public CardPhonePrefixCheck(PhoneNumberItem phoneNumberItem, int i) {
        this.kind = i;
        this.model = phoneNumberItem;
    }

    @Override
    public final Object invoke() {
        PhoneNumberItem model = this.model;
        switch (this.kind) {
            case 0:
                // Plain prefix test: "+380501234567" is true, but "380501234567" without the plus
                // is false.
                return Boolean.valueOf(kotlin.text.StringsKt.startsWith(model.getNumber(), "+380", false));
            default:
                return Boolean.valueOf(model.isValid());
        }
    }
}
