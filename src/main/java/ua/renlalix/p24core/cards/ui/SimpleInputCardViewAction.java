/*
 * Runs one of three actions for a SimpleInputCardView, chosen by kind. The captured value's type
 * depends on the kind: a PhoneNumberItem for kinds 0 and 1, and an optional Function0 for any
 * other kind. The two-argument constructor always gives kind 0, while the three-argument one sets
 * any kind.
 */
package ua.renlalix.p24core.cards.ui;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ua.renlalix.core.utils.EditTextExtKt;
import ua.renlalix.core.utils.ViewExtKt;
import ua.renlalix.p24core.cards.utils.CardInputController;
import ua.renlalix.p24core.databinding.SimpleCardInputViewBinding;

public final class SimpleInputCardViewAction implements Function0 {
    public final int kind;
    public final SimpleInputCardView view;
    public final Object value;

    public SimpleInputCardViewAction(PhoneNumberItem item, SimpleInputCardView view) {
        this.kind = 0;
        this.value = item;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Object value = this.value;
        SimpleInputCardView view = this.view;
        switch (kind) {
            case 0:
                {
                    String number = ((PhoneNumberItem) value).getNumber();
                    CharSequence text = view.binding.fioInput.getText();
                    // An empty or missing FIO text is passed as null rather than as an empty
                    // string.
                    String s2 = text != null && text.length() != 0 ? EditTextExtKt.getString(view.binding.fioInput) : null;
                    // The card info carries only the phone number, its phone data, the FIO and the
                    // true flag; the other fields are null or false.
                    return new CardInfo2(null, null, null, null, s2, null, null, null, number, true, ((PhoneNumberItem) value).getPhoneData(), false, false);
                }
            case 1:
                {
                    boolean fioShowed = view.getFioShowed();
                    boolean proceedEnabled;
                    SimpleCardInputViewBinding binding = view.binding;
                    CardInputController controller = view.fioValidator;
                    EditText editText;
                    CharSequence text;
                    // First case: the FIO field is shown and holds text, so it is validated now
                    // and its result decides.
                    if (fioShowed && (editText = binding.fioLayout.getEditText()) != null && (text = editText.getText()) != null && text.length() > 0) {
                        controller.validate();
                        proceedEnabled = controller.isValid();
                    } else if (view.getFioShowed() && !view.fioExpanded && !controller.getHasNoError()) {
                        controller.validate();
                        proceedEnabled = controller.isValid();
                    } else {
                        proceedEnabled = true;
                    }
                    // Proceeding needs all three conditions: a valid phone item, a visible FIO
                    // input and a passing FIO check.
                    return !((PhoneNumberItem) value).isValid() || !ViewExtKt.isVisible(binding.fioInput) || !proceedEnabled ? false : true;
                }
            default:
                {
                    // The manual input is switched on first; the callback, when given, runs after
                    // it.
                    view.showManualInput();
                    Function0 callback = (Function0) value;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public SimpleInputCardViewAction(SimpleInputCardView view, Object value, int kind) {
        this.kind = kind;
        this.view = view;
        this.value = value;
    }
}
